// Host stand-in for android.graphics.pdf.PdfRenderer (Robolectric 4.18.1 has none that works):
// a Robolectric shadow that reads the PDF behind the descriptor and hands it to Apache PDFBox.
package stubs.pdf;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Configure with {@code @Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRendererPage.class})}. */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
  static {
    if (System.getProperty("java.awt.headless") == null) {
      System.setProperty("java.awt.headless", "true");
    }
  }

  @RealObject private PdfRenderer realRenderer;
  private ParcelFileDescriptor input;
  PDDocument document;
  PDFRenderer pdfBox;
  PdfRenderer.Page openPage;
  private boolean closed;

  @Implementation
  protected void __constructor__(ParcelFileDescriptor input) throws IOException {
    if (input == null) {
      throw new NullPointerException("input cannot be null");
    }
    this.input = input;
    try {
      document = Loader.loadPDF(readAll(input));
    } catch (InvalidPasswordException e) {
      throw new SecurityException("password required or incorrect password", e);
    }
    pdfBox = new PDFRenderer(document);
  }

  /** Reads the whole file from offset 0 without moving or closing the descriptor's fd. */
  private static byte[] readAll(ParcelFileDescriptor pfd) throws IOException {
    FileChannel channel = new FileInputStream(pfd.getFileDescriptor()).getChannel();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ByteBuffer buffer = ByteBuffer.allocate(64 * 1024);
    long position = 0;
    int n;
    while ((n = channel.read(buffer, position)) > 0) {
      out.write(buffer.array(), 0, n);
      position += n;
      buffer.clear();
    }
    return out.toByteArray();
  }

  @Implementation
  protected int getPageCount() {
    throwIfClosed();
    return document.getNumberOfPages();
  }

  @Implementation
  protected PdfRenderer.Page openPage(int index) {
    throwIfClosed();
    if (openPage != null) {
      throw new IllegalStateException("Current page not closed");
    }
    if (index < 0 || index >= document.getNumberOfPages()) {
      throw new IllegalArgumentException("Invalid page index");
    }
    openPage = ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
        ClassParameter.from(PdfRenderer.class, realRenderer),
        ClassParameter.from(int.class, index));
    return openPage;
  }

  @Implementation
  protected void close() {
    throwIfClosed();
    // An open page is closed here; the platform's PdfRenderer.close() throws IllegalStateException
    // while a page is still open.
    if (openPage != null) {
      openPage.close();
    }
    closed = true;
    try {
      document.close();
      input.close(); // the renderer owns its descriptor, as on a device
    } catch (IOException ignored) {
      // closing is best effort
    }
  }

  @Implementation
  protected void finalize() {
    // nothing to release beyond what close() does; the real finalizer needs native state
  }

  void throwIfClosed() {
    if (closed) {
      throw new IllegalStateException("Already closed");
    }
  }
}
