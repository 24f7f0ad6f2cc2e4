/*
 * Tests the manuals screen, opened from the main screen, against the PDFs that the app copies from
 * its assets. The PdfRenderer shadows let pages render under Robolectric. The helpers read the
 * activity's fields directly. openedFile names the file behind the most recently opened
 * descriptor. shownPage idles the looper and asks the layout manager for the first visible row.
 * pages counts a PDF asset's pages with PDFBox, so the list length can be checked. The tests cover
 * model-specific manuals, page-step bounds, copying into a deleted folder, and restoring a saved
 * position.
 */
package com.hikvision.guide.ui.activity.instruction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.test.platform.app.InstrumentationRegistry;
import app.util.AppPreferences;
import com.display.guide.R;
import com.hikvision.guide.ui.activity.main.MainActivity;
import java.io.File;
import java.time.Duration;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.io.RandomAccessReadBuffer;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;
import stubs.pdf.ShadowPdfRenderer;
import stubs.pdf.ShadowPdfRendererPage;
import testing.AppStart;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRendererPage.class})
public class InstructionActivityTest {

  // The main screen is created lazily and then reused by every open call in the same test, so a
  // reopened screen starts from the same main activity.
  private ActivityController<MainActivity> main;

  private ActivityController<InstructionActivity> open() {
    if (main == null) {
      main = AppStart.main(true);
    }
    // Each call clicks rl_introduce and returns a controller for the InstructionActivity that the
    // click started.
    return AppStart.open(main.get(), R.id.rl_introduce, InstructionActivity.class);
  }

  /** The PDF file behind the descriptor that loadPdf opened last. */
  private static String openedFile(InstructionActivity a) {
    // The shadow of the descriptor keeps the File it was opened from, in its origFile field.
    return ((File) ReflectionHelpers.getField(Shadow.extract(a.descriptor), "origFile")).getName();
  }

  /** The page the list shows at its top, after a layout pass. */
  private static int shownPage(InstructionActivity a) {
    // Idling for 100 ms lets pending scrolls and layout run before the position is read.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    return ((LinearLayoutManager) a.rv_pdf.getLayoutManager()).findFirstVisibleItemPosition();
  }

  private static int pages(String asset) throws Exception {
    // PDFBox counts the pages independently of the app, and try-with-resources closes the
    // document.
    try (PDDocument d = Loader.loadPDF(new RandomAccessReadBuffer(
        RuntimeEnvironment.getApplication().getAssets().open(asset)))) {
      return d.getNumberOfPages();
    }
  }

  /** Clicks a row of the entry list, past the screen's 500 ms double-click guard. */
  private static void select(InstructionActivity a, int row) throws InterruptedException {
    Thread.sleep(600); // the guard reads System.currentTimeMillis, real time in app classes
    a.llItemContainer.getChildAt(row).performClick();
  }

  @Test
  public void manualsScreenFromAppStart() throws Exception {
    InstructionActivity a = open().get();

    assertEquals(3, a.llItemContainer.getChildCount());
    TextView first = a.llItemContainer.getChildAt(0).findViewById(R.id.tv_item_name);
    assertEquals("Interactive board manual", first.getText().toString());
    assertEquals("Interactive board manual", a.tvInstructionTitle.getText().toString());
    // "eBoard" on a model that loadPdf does not know ("robolectric"): the default manual
    assertEquals("school.pdf", openedFile(a));
    // The list has one row per page of the opened PDF.
    assertEquals(pages("pdf/school.pdf"), a.rv_pdf.getAdapter().getItemCount());
    ImageView page = a.rv_pdf.getChildAt(0).findViewById(R.id.iv_pdf);
    assertNotNull(page.getDrawable());

    a.tvNext.performClick();
    assertEquals(1, a.pageIndex);
    assertEquals(1, shownPage(a));
    a.tvPre.performClick();
    assertEquals(0, a.pageIndex);
    assertEquals(0, shownPage(a));

    a.tvBack.performClick();
    assertTrue(a.isFinishing());
  }

  @Test
  public void eBoardOpensTheManualOfTheDeviceModel() throws Exception {
    InstructionActivity a = open().get();
    // Each row pairs a model with its expected manual. A model without its own manual, or a null
    // model, gets school.pdf.
    String[][] cases = {
        {"DS-D6122TH-C/C", "D6122TH_C_C.pdf"}, {"DS-D6122TH-B/C", "D6122TH_B_C.pdf"},
        {"DS-D6122TL-B/C", "D6122TL_B_C.pdf"}, {"DS-D6022TL-B", "D6022TL_B.pdf"},
        {"DS-D5043QE-B", "school.pdf"}, {"DS-D6122TH-B/I", "D6122TH_B_I.pdf"}, {null, "school.pdf"}};
    for (String[] c : cases) {
      ShadowBuild.setModel(c[0]);
      // initData reruns the model lookup, so each case opens a manual again.
      a.initData();
      AppStart.idle();
      assertEquals(c[0], c[1], openedFile(a));
    }
    select(a, 1);
    assertEquals("xxfb_pdf.pdf", openedFile(a));
    select(a, 2);
    assertEquals("quick_start.pdf", openedFile(a));
  }

  @Test
  public void anotherEntryIsCopiedIntoAMissingFolderAndTheLastPdfIsReleased() throws Exception {
    InstructionActivity a = open().get();
    ParcelFileDescriptor first = a.descriptor;
    // The folder in the app's data directory that holds the copied PDFs.
    File folder = new File(Environment.getDataDirectory(), "data/" + a.getPackageName() + "/pdf");
    for (File f : folder.listFiles()) {
      assertTrue(f.delete());
    }
    // The folder itself is removed too, so opening an entry has to recreate it before copying.
    assertTrue(folder.delete());

    select(a, 2);
    assertEquals("quick_start.pdf", openedFile(a));
    assertEquals(pages("pdf/quick_start.pdf"), a.rv_pdf.getAdapter().getItemCount());
    // Opening another entry closes the earlier descriptor and leaves the new one open.
    assertFalse(first.getFileDescriptor().valid());
    assertTrue(a.descriptor.getFileDescriptor().valid());
  }

  @Test
  public void pageStepsStayWithinTheOpenPdf() throws Exception {
    InstructionActivity a = open().get();
    int last = pages("pdf/school.pdf") - 1;
    // A previous-page step on the first page keeps the index at 0.
    a.tvPre.performClick();
    assertEquals(0, a.pageIndex);
    // This makes one more next-page click than there are steps to the last page, so the last page
    // is not passed.
    for (int i = 0; i <= last; i++) {
      a.tvNext.performClick();
    }
    assertEquals(last, a.pageIndex);
    assertEquals(last, shownPage(a));

    // another entry opens at its first page, and the steps count from there
    select(a, 2);
    assertEquals(0, shownPage(a));
    assertEquals(0, a.pageIndex);
  }

  @Test
  public void savedPositionIsRestoredOnReopening() throws Exception {
    InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // no list row takes focus
    ActivityController<InstructionActivity> c = open();
    InstructionActivity a = c.get();
    select(a, 2);
    a.tvNext.performClick();
    c.pause().stop().destroy(); // onPause saves "2,pdf/quick_start.pdf,1"

    InstructionActivity b = open().get();
    // The saved "2,pdf/quick_start.pdf,1" comes back as entry 2, its title, its file and page 1.
    assertEquals(2, b.selectedIndex);
    assertEquals("Quick start", b.tvInstructionTitle.getText().toString());
    assertEquals("quick_start.pdf", openedFile(b));
    assertEquals(1, b.pageIndex);
    assertEquals(1, shownPage(b));
  }

  @Test
  public void staleSavedPositionFallsBackToTheFirstEntry() {
    // another path at that index, an index past the list
    for (String stale : new String[] {"1,pdf/gone.pdf,1", "7,eBoard,1"}) {
      // Written before opening, so the new screen reads the stale value as its saved position.
      AppPreferences.put("curPdfSelectLocation", stale);
      ActivityController<InstructionActivity> c = open();
      InstructionActivity a = c.get();
      // Either stale form falls back to entry 0 with school.pdf at page 0.
      assertEquals(stale, 0, a.selectedIndex);
      assertEquals(stale, "school.pdf", openedFile(a));
      assertEquals(stale, 0, a.pageIndex);
      // Destroying runs onPause, which saves a position of its own. That is why each pass writes
      // its stale value again before opening.
      c.pause().stop().destroy();
    }
  }
}

