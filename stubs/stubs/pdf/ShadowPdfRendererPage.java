// Host stand-in for android.graphics.pdf.PdfRenderer.Page: sizes and renders one page with
// Apache PDFBox into the caller's Bitmap; used together with ShadowPdfRenderer.
package stubs.pdf;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.RenderDestination;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

@Implements(PdfRenderer.Page.class)
public class ShadowPdfRendererPage {
  @RealObject private PdfRenderer.Page realPage;
  private ShadowPdfRenderer owner;
  private int index;
  private int width;
  private int height;
  private boolean closed;

  @Implementation
  protected void __constructor__(PdfRenderer renderer, int index) {
    owner = Shadow.extract(renderer);
    this.index = index;
    PDPage page = owner.document.getPage(index);
    PDRectangle box = page.getCropBox();
    boolean turned = page.getRotation() % 180 != 0;
    width = Math.round(turned ? box.getHeight() : box.getWidth());
    height = Math.round(turned ? box.getWidth() : box.getHeight());
  }

  @Implementation
  protected int getIndex() {
    return index;
  }

  /** Page width in points (1/72 inch). */
  @Implementation
  protected int getWidth() {
    return width;
  }

  /** Page height in points (1/72 inch). */
  @Implementation
  protected int getHeight() {
    return height;
  }

  /** Draws the page over the bitmap's pixels; null clip = whole bitmap, null transform = fill the clip. */
  @Implementation
  protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
    throwIfClosed();
    if (destination.getConfig() != Bitmap.Config.ARGB_8888) {
      throw new IllegalArgumentException("Unsupported pixel format");
    }
    int w = destination.getWidth();
    int h = destination.getHeight();
    Rect clip = destClip != null ? destClip : new Rect(0, 0, w, h);
    if (clip.left < 0 || clip.top < 0 || clip.right > w || clip.bottom > h || clip.isEmpty()) {
      throw new IllegalArgumentException("destBounds not in destination");
    }
    boolean display = renderMode == PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY;
    if (!display && renderMode != PdfRenderer.Page.RENDER_MODE_FOR_PRINT) {
      throw new IllegalArgumentException("Unsupported render mode");
    }
    AffineTransform toPixels;
    if (transform == null) {
      toPixels = new AffineTransform((double) clip.width() / width, 0, 0,
          (double) clip.height() / height, clip.left, clip.top);
    } else {
      float[] v = new float[9];
      transform.getValues(v);
      if (v[Matrix.MPERSP_0] != 0 || v[Matrix.MPERSP_1] != 0 || v[Matrix.MPERSP_2] != 1) {
        throw new IllegalArgumentException("transform not affine");
      }
      toPixels = new AffineTransform(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y], v[Matrix.MSKEW_X],
          v[Matrix.MSCALE_Y], v[Matrix.MTRANS_X], v[Matrix.MTRANS_Y]);
    }
    BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = image.createGraphics();
    try {
      g.setBackground(new Color(0, 0, 0, 0)); // PDFBox clears the page with it: no page fill
      g.setClip(clip.left, clip.top, clip.width(), clip.height());
      g.transform(toPixels);
      owner.pdfBox.renderPageToGraphics(index, g, 1f, 1f,
          display ? RenderDestination.VIEW : RenderDestination.PRINT);
    } catch (IOException e) {
      throw new IllegalStateException("cannot render page " + index, e);
    } finally {
      g.dispose();
    }
    int[] src = image.getRGB(0, 0, w, h, null, 0, w);
    int[] dst = new int[w * h];
    destination.getPixels(dst, 0, w, 0, 0, w, h);
    for (int i = 0; i < dst.length; i++) {
      dst[i] = over(src[i], dst[i]);
    }
    destination.setPixels(dst, 0, w, 0, 0, w, h);
  }

  /** Source-over blend of two non-premultiplied ARGB colours. */
  private static int over(int s, int d) {
    int sa = s >>> 24;
    if (sa == 255) return s;
    if (sa == 0) return d;
    int da = (d >>> 24) * (255 - sa) / 255;
    int a = sa + da;
    int r = (((s >> 16) & 255) * sa + ((d >> 16) & 255) * da) / a;
    int gr = (((s >> 8) & 255) * sa + ((d >> 8) & 255) * da) / a;
    int b = ((s & 255) * sa + (d & 255) * da) / a;
    return (a << 24) | (r << 16) | (gr << 8) | b;
  }

  @Implementation
  protected void close() {
    throwIfClosed();
    closed = true;
    owner.openPage = null;
  }

  /**
   * This stub's finalizer is empty, while the platform's Page finalizer warns about a page left
   * open and closes it.
   */
  @Implementation
  protected void finalize() {
    // no native state to release
  }

  private void throwIfClosed() {
    if (closed) {
      throw new IllegalStateException("Already closed");
    }
    owner.throwIfClosed();
  }
}
