package app.icon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;

import com.lanrevan.LanrevanUtils.AppConfig2;
import com.lanrevan.LanrevanUtils.LanrevanUtilsConfig;
import com.lanrevan.superdelivery.AppTest;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The icon file rules the icons rest on: command order of curves, truncated commands, refused headers. */
public class IconParsingTest extends AppTest {

    private static ByteBuffer header(int type, int version, int commandBytes) {
        return ByteBuffer.allocate(20 + commandBytes).put((byte) 'N').put((byte) 'Z').put((byte) type).put((byte) version)
                .put(new byte[8]).putFloat(24).putFloat(24);
    }

    private static float[] points(Path path) {
        return path.approximate(0.5f);
    }

    @Test
    public void iconFileRules() {
        LanrevanUtilsConfig.getInstance().configure(new AppConfig2(1, "com.lanrevan.superdelivery", "1.0", false));
        IconView2 view = new IconView2(RuntimeEnvironment.getApplication());

        // C is stored as end point, second control point, first control point; a truncated L ends the parsing.
        byte[] curve = header(10, 2, 9 + 25 + 5).put((byte) 'M').putFloat(2).putFloat(20)
                .put((byte) 'C').putFloat(22).putFloat(20).putFloat(22).putFloat(2).putFloat(6).putFloat(2)
                .put((byte) 'L').putFloat(1).array();
        view.setIcon(curve);
        Path expected = new Path();
        expected.close(); // as the reader does before each M
        expected.moveTo(2, 20);
        expected.cubicTo(6, 2, 22, 2, 22, 20);
        expected.close();
        assertArrayEquals(points(expected), points(view.imagePath), 0.01f);

        // Refused headers leave the drawn path and mark the view: wrong type red, wrong version green, no magic cyan.
        float[] before = points(view.imagePath);
        view.setIcon(header(11, 2, 0).array());
        assertEquals(Color.RED, ((ColorDrawable) view.getBackground()).getColor());
        view.setIcon(header(10, 3, 0).array());
        assertEquals(Color.GREEN, ((ColorDrawable) view.getBackground()).getColor());
        byte[] noMagic = header(10, 2, 0).array();
        noMagic[0] = 'X';
        view.setIcon(noMagic);
        assertEquals(Color.CYAN, ((ColorDrawable) view.getBackground()).getColor());
        assertArrayEquals(before, points(view.imagePath), 0.01f);

        // A buffer shorter than a header draws the placeholder.
        IconView2 placeholder = new IconView2(RuntimeEnvironment.getApplication());
        placeholder.setIcon(new byte[3]);
        assertFalse(placeholder.imagePath.isEmpty());
    }
}
