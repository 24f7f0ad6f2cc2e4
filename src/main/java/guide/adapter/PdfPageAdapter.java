/*
 * Lists the pages of an open PdfRenderer, one PhotoView for each page. Each bind opens its page,
 * renders it into a new fixed-size bitmap, hands that bitmap to Glide and closes the page.
 * PdfRenderer allows only one open page at a time, so the close at the end must come before the
 * next bind opens a page.
 */
package guide.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.display.guide.R;
import com.hikvision.guide.common.widget.photoview.PhotoView;

public class PdfPageAdapter extends RecyclerView.Adapter {

    public PdfRenderer pdfRenderer;
    public Context context;

    public PdfPageAdapter(Context context, PdfRenderer renderer) {
        pdfRenderer = renderer;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null renderer gives an empty list instead of failing.
        return pdfRenderer == null ? 0 : pdfRenderer.getPageCount();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        PdfPageViewHolder holder = (PdfPageViewHolder) viewHolder;
        PdfRenderer.Page page = pdfRenderer.openPage(i);
        // The bitmap is 960 × 1370 pixels whatever the page size. Passing null for both clip and
        // transform makes the renderer scale the page to fill the whole bitmap.
        Bitmap bitmap = Bitmap.createBitmap(
                1920 / 2,
                2740 / 2,
                Bitmap.Config.ARGB_8888
        );
        page.render(
                bitmap,
                null,
                null,
                PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
        );
        ViewGroup.LayoutParams lp = PdfPageViewHolder.getPhotoView(holder).getLayoutParams();
        // The view is laid out at 1000 × 1500, a little larger than the bitmap, while Glide's
        // override keeps the loaded image at the bitmap's 960 × 1370.
        lp.width = 2000 / 2;
        lp.height = 3000 / 2;
        PdfPageViewHolder.getPhotoView(holder).setLayoutParams(lp);
        Glide.with(context)
             .load(bitmap)
             .override(1920 / 2, 2740 / 2)
             .into(PdfPageViewHolder.getPhotoView(holder));
        page.close();
    }

    // Override the onCreateViewHolder method to inflate our item_pdf layout.
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                                  .inflate(R.layout.item_pdf, viewGroup, false);

        return new PdfPageViewHolder(view);
    }

    static class PdfPageViewHolder extends RecyclerView.ViewHolder {
        public PhotoView photoView;

        public PdfPageViewHolder(@NonNull View itemView) {
            super(itemView);
            // The item_pdf layout must contain a PhotoView with the id iv_pdf.
            photoView = itemView.findViewById(R.id.iv_pdf);
        }

        public static PhotoView getPhotoView(PdfPageViewHolder holder) {
            return holder.photoView;
        }
    }
}
