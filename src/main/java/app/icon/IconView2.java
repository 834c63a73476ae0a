/*
 * Custom FrameLayout that draws one filled vector path decoded from a compact binary icon format.
 * setIcon parses the header and the move, line and cubic commands into imagePath; fitPath scales
 * and centers that path into the view bounds as scaledPath; onDraw fills scaledPath with
 * fillPaint. Size changes refit the same path, and the fill color comes from an optional override
 * or a default. The redrawPending flag is set when a redraw is requested and cleared in onDraw, so
 * several changes before the next draw request only one invalidation.
 */
package app.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Looper;
import android.util.Log;
import android.util.Size;
import android.widget.FrameLayout;

import common.Utils;

public class IconView2 extends FrameLayout {

  /**
   * Shared default size, 24dp square converted to pixels, read and written through the
   * synchronized static accessors below.
   */
  public static Size defaultDrawableSize;
  static {
    defaultDrawableSize = new Size(Utils.dpToPx(24.0F), Utils.dpToPx(24.0F));
  }

  /**
   * imagePath holds the path in icon coordinates; scaledPath is its transformed copy and is the
   * one that gets drawn.
   */
  public final Path imagePath;
  public final Path scaledPath;
  /**
   * Only right and bottom are ever assigned on these rectangles, so left and top stay 0 from the
   * RectF constructor.
   */
  public final RectF imageBounds;
  public final RectF viewBounds;
  public final Matrix imageMatrix;
  public final Paint fillPaint;

  /**
   * While hasFillColor is true, overrideColor is painted instead of defaultFillColor, and
   * getFillColor returns it; otherwise getFillColor returns null.
   */
  public boolean hasFillColor;
  public int defaultFillColor;
  public int overrideColor;
  public boolean redrawPending;

  public IconView2(Context context) {
    super(context);
    this.setBackgroundColor(Color.TRANSPARENT);

    this.imagePath = new Path();
    this.scaledPath = new Path();
    this.imageBounds = new RectF();
    this.viewBounds = new RectF();
    this.imageMatrix = new Matrix();
    this.hasFillColor = false;
    // The default fill comes from a configuration lookup given opaque black and a key.
    this.defaultFillColor = com.lanrevan.LanrevanUtils.ConfigUtils.getColor(0xFF000000, "NZIcon.FillColor.Default");
    this.redrawPending = false;

    this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    this.fillPaint.setStyle(Paint.Style.FILL);
  }

  public static synchronized Size getDefaultDrawableSize() {
    return defaultDrawableSize;
  }

  public static synchronized void setDefaultDrawableSize(Size defaultDrawableSize) {
    IconView2.defaultDrawableSize = defaultDrawableSize;
  }

  /**
   * Scales the path uniformly to fit inside frame, centers it and writes the result to scaledPath.
   * Nothing is written when the image has zero width or height or when the frame's right or bottom
   * is 0, so scaledPath keeps its previous contents. Example: a 24x12 image in a 48x48 frame gives
   * scale 48/24 = 2; the height of 24 fits, so dx = 0 and dy = (48 - 24) / 2 = 12.
   */
  public static void fitPath(
    RectF bounds,
    RectF frame,
    Matrix matrix,
    Path path,
    Path scaledPath) {

    if (bounds.right - bounds.left == 0) return;
    if (bounds.bottom - bounds.top == 0) return;
    if (frame.right == 0) return;
    if (frame.bottom == 0) return;

    matrix.reset();

    final float availWidth = frame.right - frame.left;
    final float availHeight  = frame.bottom - frame.top;
    final float imageWidth = bounds.right - bounds.left;
    final float imageHeight = bounds.bottom - bounds.top;
    // The width fit is tried first; if the scaled height would then overflow, the height fit is
    // used instead, so the whole image fits.
    float scale = availWidth / imageWidth;
    if(!(imageHeight * scale <= availHeight))
      scale = availHeight / imageHeight;

    matrix.postScale(scale, scale);
    final float dx = (availWidth - (imageWidth * scale)) / 2f;
    final float dy = (availHeight - (imageHeight * scale)) / 2f;
    matrix.postTranslate(dx, dy);

    // path is left untouched; the transformed copy goes to scaledPath.
    path.transform(matrix, scaledPath);
  }

  @Override public final void onDraw(Canvas canvas) {
    canvas.drawPath(this.scaledPath, this.fillPaint);
    // Clearing the flag lets the next change request another redraw.
    this.redrawPending = false;
  }

  @Override public final void onSizeChanged(int width, int height, int oldw, int oldh) {
    this.viewBounds.right = width;
    this.viewBounds.bottom = height;

    // Refits the current path to the new size; setIcon does the same using the current width and
    // height.
    IconView2.fitPath(this.imageBounds, this.viewBounds, this.imageMatrix, this.imagePath, this.scaledPath);

    super.onSizeChanged(width, height, oldw, oldh);
  }

  /**
   * Stores the new default but paints with the override while one is set, so changing the default
   * never replaces an explicit fill color.
   */
  public void setDefaultFillColor(int color) {
    this.defaultFillColor = color;

    if(this.hasFillColor) this.fillPaint.setColor(this.overrideColor);
    else this.fillPaint.setColor(this.defaultFillColor);


    if (!this.redrawPending) {
      // invalidate must run on the UI thread, so other threads use postInvalidate.
      if(Looper.myLooper() == Looper.getMainLooper()) this.invalidate();
      else this.postInvalidate();
      this.redrawPending = true;
    }
  }

  /**
   * A null color removes the override, and painting falls back to defaultFillColor.
   */
  public void setFillColor(Integer color) {

    if (color != null) {
      this.fillPaint.setColor(color);
      this.hasFillColor = true;
      this.overrideColor = color;
    }
    else {
      this.hasFillColor = false;
    }

    if(this.hasFillColor) this.fillPaint.setColor(this.overrideColor);
    else this.fillPaint.setColor(this.defaultFillColor);


    if (!this.redrawPending) {
      if(Looper.myLooper() == Looper.getMainLooper()) this.invalidate();
      else this.postInvalidate();
      this.redrawPending = true;
    }
  }

  public Integer getFillColor() {
    return (this.hasFillColor) ? this.fillPaint.getColor() : null;
  }


  /**
   * Reads four bytes starting at from as a big-endian IEEE 754 float; for example 3F 80 00 00
   * gives 1.0. The caller must ensure that from + 3 lies inside the array.
   */
  public static float readFloat(int from, byte[] bytes) {
    return Float.intBitsToFloat(
      (((bytes[from] & 0xff) << 24) |
        ((bytes[from + 1] & 0xff) << 16) |
        ((bytes[from + 2] & 0xff) << 8) |
        ((bytes[from + 3] & 0xff))));
  }

  /**
   * Parses a binary icon into imagePath and shows it, or colors the background to signal a bad
   * header: red for a wrong type, green for a wrong version, cyan when the first two bytes are not
   * 'N' and 'Z'.
   */
  public void setIcon(final byte[] rawBytes) {

    // -1 means incorrect type error
    // -2 means incorrect version error
    // -3 means invalid buffer error

    final Path imagePath = this.imagePath;
    // Null input, or anything shorter than the 20-byte header, is replaced by the default icon,
    // which subclasses may override.
    final byte[] bytes = (rawBytes == null || rawBytes.length < 20) ? this.decodeDefaultIcon() : rawBytes;
    final RectF bounds = this.imageBounds;

    // if file is resource, check the file parameters.
    int errorType = 0;
    // Layout: bytes 0-1 are 'N' and 'Z', byte 2 is the type (must be 10), byte 3 is the version
    // (must be 2), bytes 4-11 are not read here, bytes 12-15 and 16-19 hold width and height as
    // floats, and path commands start at offset 20.
    if (!((bytes[0] & 0xff) == 'N' && (bytes[1] & 0xff) == 'Z')) {
      errorType = -3;
      Log.e("NZ.NZIcon", "invalid buffer passed to setIcon. it doesn't look like a valid NZIcon!");
    }
    else {
      final int resourceType = bytes[2] & 0xff;
      final int resourceVersion = bytes[3] & 0xff;

      if (resourceType != 0x0A) {
        errorType = -1;
        Log.e("NZ.NZIcon", "Invalid resource type passed to NZIcon. expected 10 received: " + resourceType);
      }
      else if (resourceVersion != 2) {
        errorType = -2;
        Log.e("NZ.NZIcon", "this release can only render v.=2 NZIcons. received: " + resourceVersion);
      }
      else {

        // bounds of this image are fixed as x=[0,wW] y=[0,hW]
        bounds.right = IconView2.readFloat(12, bytes);
        bounds.bottom = IconView2.readFloat(16, bytes);

        // imagePath is reset only after the header checks pass, so a rejected buffer leaves the
        // previous path in place.
        imagePath.reset();

        // make the icon flattened path. 1 byte for command
        // 4 bytes for float.
        // M x y, L x y, C x y c2x c2y c1x c1y
        int readPos = 20;
        // Each command is one byte followed by big-endian floats. A truncated or unknown command
        // stops parsing but leaves errorType at 0, so the commands read so far are still drawn.
        while (readPos < bytes.length) {
          final byte cursor = bytes[readPos];
          if (cursor == 'M') {
            if (readPos + 9 > bytes.length) {
              Log.e("NZ.NZIcon", "truncated command: " + cursor);
              break;
            }
            final float x0 = IconView2.readFloat(readPos + 1, bytes);
            final float y0 = IconView2.readFloat(readPos + 5, bytes);
            // Closing before each move ends the previous contour.
            imagePath.close();
            imagePath.moveTo(x0, y0);
            readPos += 9; // 1 + 4 + 4
          }
          else if (cursor == 'L') {
            if (readPos + 9 > bytes.length) {
              Log.e("NZ.NZIcon", "truncated command: " + cursor);
              break;
            }
            final float x0 = IconView2.readFloat(readPos + 1, bytes);
            final float y0 = IconView2.readFloat(readPos + 5, bytes);
            imagePath.lineTo(x0, y0);
            readPos += 9;
          }
          else if (cursor == 'C') {
            // A cubic needs 1 + 6 * 4 = 25 bytes.
            if (readPos + 25 > bytes.length) {
              Log.e("NZ.NZIcon", "truncated command: " + cursor);
              break;
            }

            // Points are stored as end point, second control point, then first control point;
            // cubicTo receives them in the order first control, second control, end.
            final float x = IconView2.readFloat(readPos + 1, bytes);
            final float y = IconView2.readFloat(readPos + 5, bytes);
            final float c2x = IconView2.readFloat(readPos + 9, bytes);
            final float c2y = IconView2.readFloat(readPos + 13, bytes);

            final float c1x = IconView2.readFloat(readPos + 17, bytes);
            final float c1y = IconView2.readFloat(readPos + 21, bytes);

            imagePath.cubicTo(c1x, c1y, c2x, c2y, x, y);
            readPos += 25; // 1 + 4 + 4 + 4 + 4 + 4 + 4
          }
          else {
            Log.e("NZ.NZIcon", "unknown command: " + cursor);
            break;
          }
        }

        // Closes the last contour.
        imagePath.close();
      }
    }

    // after scan:

    // if no error, calculate path and draw on screen.
    if (errorType == 0) {
      // we have no errors.
      this.setBackgroundColor(Color.TRANSPARENT);

      final RectF frame = this.viewBounds;
      // Uses the current view size. Before layout this is 0, so fitPath returns without writing
      // scaledPath and onSizeChanged fits the path later.
      frame.right = this.getWidth();
      frame.bottom = this.getHeight();


      IconView2.fitPath(this.imageBounds, frame, this.imageMatrix, imagePath, this.scaledPath);

      // need refresh?
      if (!this.redrawPending) {
        if(Looper.myLooper() == Looper.getMainLooper()) this.invalidate();
        else this.postInvalidate();
        this.redrawPending = true; // prevent to many redraw calls
      }
    }
    else if (errorType == -1) {
      // incorrect type
      this.setBackgroundColor(Color.RED);
    }
    else if (errorType == -2) {
      // incorrect version
      this.setBackgroundColor(Color.GREEN);
    }
    else if (errorType == -3) {
      // invalid buffer
      this.setBackgroundColor(Color.CYAN);
    }
  }

  public byte[] decodeDefaultIcon() {
    // decode the hard-coded default NZIcon, two hex digits per byte.
    final String hex = "4e5a0a020000000000000000421240ec4210f2b04d4095ced941a50e22434095ced941ec4b924095ced941ec4b924095ced941a50e224340d829c741fcbbcd40b3af3341fcc61e4095faa241f56a3643417c04ea41fcbbcd417c04ea41fcbbcd40d829c741fcbbcd43417c04ea4210f007417c04ea4210f007417c04ea41fcbbcd43408ea2344210f007408ea2344210f007417c04ea4210f007430000000041fe8aa63c39fa1e420912904000708f4210fb5d430000000041a50e220000000041a50e220000000041fe8aa6434095ced941a50e224095ced941a50e220000000041a50e224d41ff0d504179b08a43421240834179b08a421240834179b08a41ff0d504179b08a4342124083408d566d42124083408d566d421240834179b08a4342006e983a1d4952420a3af2bc1fc0ff4212352b3ffbce724341a6820c3a1d495241a6820c3a1d495242006e983a1d49524341a6820c40947fcc41a6820c40947fcc41a6820c3a1d49524341ee776640947fcc41ee776640947fcc41a6820c40947fcc4341fa2a3940a7a03741f70dca409b4bfc41f2d88240946aac4341ff0e2240d63d7141ff08fc40c4b90041fd46a740b3f4714341ff0e224179b08a41ff0e224179b08a41ff0e2240d63d714d4206671e420fcccd434206095241ee7319420cd52c41fbe5df420cfee14208e04f43405fb7e900000000405fb7e9000000004206095241ee73194340010953404a7ad64003360c3ff994e040257e1d3f4dea674340543e4240ccf838401cfd0740b1a4503ffdb932408c159e43420551ec4210f2b0420551ec4210f2b040543e4240ccf8384342066752420fcc9842066752420fcc98420551ec4210f2b0";
    final byte[] defaultIcon = new byte[622];
    // The loop turns 1244 characters into 622 bytes; each pair adds the second digit to the first
    // digit shifted left by four.
    for (int i = 0; i < 1244; i += 2) {
      final int high = Character.digit(hex.charAt(i), 16) << 4;
      defaultIcon[i / 2] = (byte) (Character.digit(hex.charAt(i + 1), 16) + high);
    }
    return defaultIcon;
  }
}
