/*
 * Drives the create-order form under Robolectric, from the tabs through code entry, a simulated
 * camera capture, order creation and the success sheet. The camera is played by writing a
 * generated JPEG into the Uri the app passes and then returning RESULT_OK. Results are checked on
 * the server through server.delivery(): the upload's bytes and id, and the order stored under its
 * code. createScreen() and successSheet() poll with runUntil, and all() walks nested fragment
 * managers to find the success dialog wherever it is attached.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.createOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.lanrevan.superdelivery.AppTest;
import com.lanrevan.superdelivery.R;
import com.lanrevan.superdelivery.presentation.ncs.StringProvider;
import com.lanrevan.superdelivery.presentation.ui.screen.MainActivity;
import com.lanrevan.superdelivery.presentation.ui.screen.createOrder.sub.OrderSuccessfulDialogFragment;
import com.lanrevan.superdelivery.presentation.ui.screen.createOrder.sub.TakePicView;
import com.lanrevan.superdelivery.presentation.ui.screen.navigation.NavigationFragmentDirections;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.DeliveryApi;

/** A manual order: its code, the receipt photo from the camera (compressed, uploaded, kept by the order), the success sheet and both its routes. */
public class CreateOrderTest extends AppTest {
    private static final StringProvider S = StringProvider.INSTANCE;
    private MainActivity activity;

    @Test
    public void createWithReceiptPhoto() throws Exception {
        activity = startOnTabs();
        // True marks this as the first order; after "create new order" the argument is checked to
        // be false.
        nav(activity).navigate(NavigationFragmentDirections.Companion.actionNavigationFragmentCreateOrderFragment(true));
        CreateOrderView screen = createScreen(null);

        // Create is enabled by an eight-digit code only.
        EditText code = (EditText) first(screen, v -> v instanceof EditText);
        // Seven digits keep Create disabled and eight enable it, so the rule is exactly eight
        // digits.
        code.setText("1234567");
        assertFalse(screen.getGetSubmitButton().isEnabled());
        code.setText("12345678");
        assertTrue(screen.getGetSubmitButton().isEnabled());

        // The receipt tile opens the camera with a file of the app's FileProvider; the camera writes a photo there.
        click(screen, S.getUploadReceipt());
        // peek leaves the request in the queue; the next line takes it out.
        runUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // EXTRA_OUTPUT is the Uri the camera must write to; its authority shows the file comes
        // from the app's FileProvider.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(activity.getPackageName() + ".fileprovider", output.getAuthority());
        // 2000 by 1500 random pixels, over 1 MiB as photo() asserts, so the app's size threshold
        // is crossed.
        byte[] photo = photo(2000, 1500);
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            out.write(photo);
        }
        // The result data is empty because the photo lives in the output file, not in the returned
        // intent.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());

        // It is compressed (over 1 MiB: scaled down) and uploaded, and the tile shows it.
        runUntil(() -> server.delivery().uploads().size() == 1 && screen.getGetTakePicView().getState() == TakePicView.STATE.CONTENT);
        DeliveryApi.Upload upload = server.delivery().uploads().get(0);
        BufferedImage uploaded = ImageIO.read(new ByteArrayInputStream(upload.bytes));
        assertNotNull("a JPEG", uploaded);
        // For example, a 4 MiB photo gives sqrt(4) = 2, so the expected width is ceil(2000 / 2) =
        // 1000.
        assertEquals("scaled by the square root of size / 1 MiB", (int) Math.ceil(2000 / Math.sqrt(photo.length / 1048576.0)), uploaded.getWidth());

        // The created order keeps the upload; the success sheet's "create new order" opens a fresh form.
        click(screen, S.getCreate());
        View sheet = successSheet();
        // The server keys orders by the typed code, so the lookup ties this order to the upload
        // and to rider 1001.
        JsonObject order = server.delivery().orderByCode("12345678");
        assertEquals(upload.id, order.get("imageId").getAsString());
        assertEquals("1001", order.get("rider").getAsString());
        assertEquals(29.334, order.getAsJsonObject("address").getAsJsonObject("originLocation").get("latitude").getAsDouble(), 1e-9);
        click(sheet, S.getCreateNewOrder());
        // Passing the old view makes the wait skip the first form while it is still attached.
        CreateOrderView again = createScreen(screen);
        assertFalse(CreateOrderFragmentArgs.Companion.fromBundle(nav(activity).getCurrentBackStackEntry().getArguments()).isFirstOrder());

        // A second order without a photo; "back to order list" leads to the tabs.
        ((EditText) first(again, v -> v instanceof EditText)).setText("87654321");
        click(again, S.getCreate());
        sheet = successSheet();
        // An order created without a photo has a JSON null imageId, not a missing field.
        assertTrue(server.delivery().orderByCode("87654321").get("imageId").isJsonNull());
        click(sheet, S.getBackToOrderList());
        runUntil(() -> destination(activity) == R.id.navigationFragment);
    }

    /** A rotation while the success sheet is up: the screen comes back with one working sheet. */
    @Test
    public void successSheetOutlivesARotation() throws Exception {
        activity = startOnTabs();
        nav(activity).navigate(NavigationFragmentDirections.Companion.actionNavigationFragmentCreateOrderFragment(true));
        CreateOrderView screen = createScreen(null);
        ((EditText) first(screen, v -> v instanceof EditText)).setText("24681357");
        click(screen, S.getCreate());
        successSheet();

        // `started` is AppTest's activity controller. recreate() rebuilds the activity, and the
        // field is reassigned because every helper reads it.
        activity = started.recreate().get();
        View sheet = successSheet();
        // Exactly one showing sheet: the restored one, with no copy added after the rotation.
        assertEquals(1, all(navHost(activity).getChildFragmentManager()).stream()
                .filter(f -> f instanceof OrderSuccessfulDialogFragment d && d.getDialog() != null && d.getDialog().isShowing()).count());
        click(sheet, S.getBackToOrderList());
        runUntil(() -> destination(activity) == R.id.navigationFragment);
    }

    /** A noisy JPEG of the given size, like a camera's. */
    private static byte[] photo(int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        // Fixed seed, so the bytes are the same on every run. Random colours defeat JPEG
        // compression and keep the file large.
        Random random = new Random(7);
        for (int y = 0; y < height; y++) for (int x = 0; x < width; x++) image.setRGB(x, y, random.nextInt(0x1000000));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        assertTrue(out.size() > 1024 * 1024);
        return out.toByteArray();
    }

    /** Waits for the create-order screen that is not OLD and whose view is laid out. */
    private CreateOrderView createScreen(CreateOrderView old) throws InterruptedException {
        // A one-element array lets the polling lambda hand its result out, since it cannot assign
        // a local.
        CreateOrderView[] found = new CreateOrderView[1];
        runUntil(() -> {
            List<View> views = all(activity.getWindow().getDecorView(), v -> v instanceof CreateOrderView && v != old && v.isShown());
            found[0] = views.isEmpty() ? null : (CreateOrderView) views.get(0);
            // Also requires the createOrderFragment destination, so a form left on screen during
            // navigation does not count.
            return found[0] != null && destination(activity) == R.id.createOrderFragment;
        });
        return found[0];
    }

    private View successSheet() throws InterruptedException {
        View[] found = new View[1];
        runUntil(() -> {
            for (Fragment f : all(navHost(activity).getChildFragmentManager()))
                if (f instanceof OrderSuccessfulDialogFragment d && d.getDialog() != null && d.getDialog().isShowing()) found[0] = d.getDialog().getWindow().getDecorView();
            return found[0] != null && text(found[0], S.getOrderCreatedSuccessfully()) != null;
        });
        return found[0];
    }

    /**
     * Depth-first, with each fragment listed before its children, so dialogs hosted by nested
     * fragments are found too.
     */
    private static List<Fragment> all(androidx.fragment.app.FragmentManager manager) {
        List<Fragment> out = new ArrayList<>();
        for (Fragment f : manager.getFragments()) {
            out.add(f);
            out.addAll(all(f.getChildFragmentManager()));
        }
        return out;
    }
}
