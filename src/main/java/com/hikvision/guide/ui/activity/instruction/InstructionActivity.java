/*
 * Lists instruction manuals on the left and renders the selected PDF page by page in a
 * RecyclerView. initPresenter and initData start an asynchronous load, and the presenter hands the
 * list to showInstructionData. That method builds the rows, restores the saved item and page from
 * preferences, and calls loadPdf. Clicking or focusing a row goes through onClick, which restyles
 * all rows and loads another PDF. loadPdf maps the path to an asset, copies it to app storage
 * once, and swaps in a new renderer. onDestroy closes the last renderer, and onPause saves the
 * position.
 */
package com.hikvision.guide.ui.activity.instruction;

import android.graphics.Typeface;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.instruction.BackClickListener;
import app.instruction.InstructionView;
import app.instruction.NextClickListener;
import app.instruction.PrevClickListener;
import app.log.AppLog;
import app.util.AppPreferences;

import common.device.DeviceInfo;

import guide.adapter.PdfPageAdapter;
import io.reactivex.disposables.Disposable;

import com.display.guide.R;
import com.hikvision.guide.entity.instruction.InstructionData;
import com.hikvision.guide.ui.BaseGuideActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：使用说明页面
 */
public class InstructionActivity extends BaseGuideActivity implements InstructionView, View.OnClickListener
        , View.OnFocusChangeListener {

    /**
     * Created in initPresenter only when absent; initData uses it to start the load, so
     * initPresenter must run first.
     */
    public InstructionPresenter presenter;
    public LinearLayout llItemContainer;
    public RecyclerView rv_pdf;
    public ImageView tvBack;
    public TextView tvInstructionTitle;

    public TextView tvNext;

    public TextView tvPre;

    /**
     * Subscription of the current list request; initData disposes a previous one before starting
     * another.
     */
    public Disposable loader = null;

    /**
     * Replaced by the list the presenter delivers. Row view IDs and selectedIndex are positions in
     * this list.
     */
    public List<InstructionData> instructionList = new ArrayList<>();

    /**
     * pdfRenderer and descriptor form a pair: the renderer reads the open descriptor, and loadPdf
     * replaces both together.
     */
    public PdfRenderer pdfRenderer;

    public ParcelFileDescriptor descriptor;

    /**
     * Position of the highlighted row in instructionList, equal to that row's view ID.
     */
    public int selectedIndex = 0;
    /**
     * Restored from saved preferences and written back in onPause; the previous and next buttons
     * move it.
     */
    public int pageIndex = 0;
    /**
     * Path of the selected item as listed, before loadPdf maps it to an asset name; onPause saves
     * it.
     */
    public String currentPath;

    // 防止瞬间多次点击
    public long lastClickTime = 0;

    /**
     * After initData this holds the reduced model key that loadPdf matches against.
     */
    public String deviceModel = null;


    @Override
    public int getLayoutId() {
        return R.layout.activity_instruction;
    }

    @Override
    public void initData() {
        deviceModel = DeviceInfo.getInstance().getModel();
        if (!TextUtils.isEmpty(deviceModel)) {

            // Keeps only the second and third dash-separated parts, with slashes replaced:
            // "DS-D6122TH-C/C" gives "D6122TH_C_C", which matches a case in loadPdf. Any parts
            // after the third are ignored. A model with fewer than three parts throws inside the
            // try and becomes an empty string, which falls to the default manual.
            String[] array = deviceModel.split("-");
            String s = null;
            try {
                s = array[1] + "_" + array[2].replace("/", "_");
            } catch (Exception e) {
                s = "";
            }
            deviceModel = s;
        }

        // Disposing the earlier request means only the newest one reaches showInstructionData.
        if (loader != null) {
            dispose(loader);
        }
        // 发起请求获取列表数据
        loader = presenter.loadInstructions(this);
    }

    @Override
    public void initListener() {
        tvBack.setOnClickListener(new BackClickListener(this));
        tvPre.setOnClickListener(new PrevClickListener(this));
        tvNext.setOnClickListener(new NextClickListener(this));
    }

    @Override
    public void initPresenter() {
        if (presenter == null) {
            presenter = new InstructionPresenter();
        }
        // Registered as a lifecycle observer so the presenter follows this activity's lifecycle.
        // The null check above keeps one presenter if initPresenter runs again.
        presenter.attachView(this);
        getLifecycle().addObserver(presenter);
    }

    @Override
    public void showInstructionData(List<InstructionData> instructionData) {
        // A null or empty result returns at once, leaving the previous list and rows untouched.
        if (instructionData == null || instructionData.size() == 0) {
            return;
        }
        AppLog.info("loadDataSuccess=" + instructionData.size());
        instructionList = instructionData;

        // 先移除左侧列表的所有子view，再动态添加
        llItemContainer.removeAllViews();

        if (AppPreferences.prefs == null) {
            AppPreferences.prefs = AppPreferences.create();
        }
        // The saved value has the form "index,path,page", as written by onPause, for example
        // "2,eBoard,5".
        String lastInfo = AppPreferences.prefs.getString("curPdfSelectLocation", "");

        // 第一次或者xml没记录信息时，路径居然不对时，直接选中默认为第一个item的pdf
        if (!TextUtils.isEmpty(lastInfo)) {

            String[] array = lastInfo.split(",");
            try {
                selectedIndex = Integer.parseInt(array[0]);
                // The saved item is reused only if its index is in range and the path at that
                // index still matches. Otherwise selection falls back to the first item at page 0.
                // For example, "3,focSign,4" with three items gives index 0.
                if (selectedIndex >= instructionList.size() || !array[1].equals(instructionList.get(selectedIndex).getPath())) {
                    // 保存的记录有问题
                    selectedIndex = 0;
                    pageIndex = 0;
                } else {
                    pageIndex = Integer.parseInt(array[2]);
                }
            } catch (Exception e) {
                // A parse failure keeps whatever selectedIndex was set before it. For example,
                // "1,x" fails only after index 1 is set.
                AppLog.error("\u89e3\u6790SP\u9519\u8bef");
            }
        }

        if (instructionList == null) {
            return;
        }
        // 动态添加左侧列表view
        for (int i = 0; i < instructionList.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_for_listview_item, null);

            View viewTop = view.findViewById(R.id.view_top);
            View viewMiddle = view.findViewById(R.id.view_middle);
            View viewBottom = view.findViewById(R.id.view_bottom);

            TextView tvItem = view.findViewById(R.id.tv_item_name);
            LinearLayout titleIndicator = view.findViewById(R.id.ll_title_indicator);

            LinearLayout titleContainer = view.findViewById(R.id.ll_title_container);
            // 第一个item的顶部view要隐藏
            if (i == 0) {
                viewTop.setVisibility(View.INVISIBLE);
                if (titleIndicator.getVisibility() == View.GONE) {
                    titleContainer.setBackground(getResources().getDrawable(R.drawable.left_title_un_select));
                }
            } else {
                viewTop.setVisibility(View.VISIBLE);
            }

            // 当前选中项
            if (i == selectedIndex) {
                tvItem.setTextColor(getResources().getColor(R.color.color_select));
                viewMiddle.setBackground(getResources().getDrawable(R.drawable.item_select_index_bg));

                // 字体加粗
                tvItem.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                // With the indicator gone and more than one item, the background depends on
                // position: the first row gets left, the last row right, and any other row middle.
                if (titleIndicator.getVisibility() == View.GONE && instructionList.size() != 1) {
                    if (i == 0) {
                        titleContainer.setBackground(getResources().getDrawable(R.drawable.left_title_select));
                    } else if (i == instructionList.size() - 1) {
                        titleContainer.setBackground(getResources().getDrawable(R.drawable.right_title_select));
                    } else {
                        titleContainer.setBackground(getResources().getDrawable(R.drawable.middle_title_select));
                    }
                }

            } else {
                viewMiddle.setBackground(getResources().getDrawable(R.drawable.item_unselect_index_bg));
                tvItem.setTextColor(getResources().getColor(R.color.color_unSelect));

                // 字体不加粗
                tvItem.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            // 最后一个item 底部停止view要隐藏
            if (i == instructionList.size() - 1) {
                // A last item that is not selected gets the unselected right-hand background when
                // the indicator is gone.
                viewBottom.setVisibility(View.INVISIBLE);
                if (titleIndicator.getVisibility() == View.GONE && i != selectedIndex) {
                    titleContainer.setBackground(getResources().getDrawable(R.drawable.right_title_un_select));
                }
            } else {
                viewBottom.setVisibility(View.VISIBLE);
            }

            // 当只有一项的时候
            if (instructionList.size() == 1 && titleIndicator.getVisibility() == View.GONE) {
                titleContainer.setBackground(getResources().getDrawable(R.drawable.middle_title_select_single));
            }

            tvItem.setText(instructionList.get(i).getName());
            // The row's view ID is its list index, and onClick reads it back to find the chosen
            // item, so rows must be added in list order.
            view.setId(i);
            view.setOnClickListener(this);
            view.setOnFocusChangeListener(this);

            llItemContainer.addView(view);
        }

        // 设置标题显示
        tvInstructionTitle.setText(instructionList.get(selectedIndex).getName());
        // 加载pdf
        currentPath = instructionList.get(selectedIndex).getPath();
        loadPdf(currentPath);
        // Runs after loadPdf has set the new adapter, so the restored page applies to the PDF just
        // loaded.
        rv_pdf.scrollToPosition(pageIndex);

        // 加载完成后，将SharedPreferences内容清空
        if (AppPreferences.prefs == null) {
            AppPreferences.prefs = AppPreferences.create();
        }
        // Removing the key makes the restore happen once; onPause writes a fresh value on the next
        // pause. commit writes synchronously.
        AppPreferences.prefs.edit().remove("curPdfSelectLocation").commit();
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void onClick(View v) {
        // The ID is the row's list index, set in showInstructionData.
        int id = v.getId();
        // 相同小项不加载
        if (id == selectedIndex) {
            return;
        }

        // 控制连续点击
        long currentTimeMillis = System.currentTimeMillis();

        // The window is 500 ms. If the last accepted click was at 1000 ms, a click at 1400 is
        // ignored and one at 1600 is accepted. Ignored clicks do not move lastClickTime, and
        // re-selecting the current row returns before any timestamp check.
        if ((currentTimeMillis - lastClickTime) <= 500) {
            return;
        } else {
            lastClickTime = currentTimeMillis;
        }
        selectedIndex = id;
        // Another PDF opens at its first page.
        pageIndex = 0;

        currentPath = instructionList.get(id).getPath();
        int childCount = llItemContainer.getChildCount();

        // Every row is restyled, not only the old and new ones. With the indicator gone, each
        // unselected row gets the un_select background for its position: left, right or middle.
        for (int i = 0; i < childCount; i++) {
            View child = llItemContainer.getChildAt(i);
            View viewMiddle = child.findViewById(R.id.view_middle);

            TextView textView = child.findViewById(R.id.tv_item_name);

            LinearLayout titleIndicator = child.findViewById(R.id.ll_title_indicator);
            LinearLayout titleContainer = child.findViewById(R.id.ll_title_container);

            if (i == id) {// 当选中时
                viewMiddle.setBackground(getResources().getDrawable(R.drawable.item_select_index_bg));
                textView.setTextColor(getResources().getColor(R.color.color_select));

                // 字体加粗
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                if (titleIndicator.getVisibility() == View.GONE && instructionList.size() != 1) {
                    if (i == 0) {
                        titleContainer.setBackground(getResources().getDrawable(R.drawable.left_title_select));
                    } else if (i == instructionList.size() - 1) {
                        titleContainer.setBackground(getResources().getDrawable(R.drawable.right_title_select));
                    } else {
                        titleContainer.setBackground(getResources().getDrawable(R.drawable.middle_title_select));
                    }
                }

            } else {// 当非选中时
                viewMiddle.setBackground(getResources().getDrawable(R.drawable.item_unselect_index_bg));
                textView.setTextColor(getResources().getColor(R.color.color_unSelect));

                // 字体不加粗
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                if (titleIndicator.getVisibility() == View.GONE && instructionList.size() != 1) {
                    if (i == 0) {
                        titleContainer.setBackground(getResources().getDrawable(R.drawable.left_title_un_select));
                    } else if (i == instructionList.size() - 1) {
                        titleContainer.setBackground(getResources().getDrawable(R.drawable.right_title_un_select));
                    } else {
                        titleContainer.setBackground(getResources().getDrawable(R.drawable.middle_title_un_select));
                    }
                }
            }
        }
        // 设置标题显示
        tvInstructionTitle.setText(instructionList.get(selectedIndex).getName());
        // 加载pdf
        loadPdf( currentPath);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Moving focus onto a row, for example with keys, selects it as a click would, under the
        // same same-item and 500 ms checks.
        if (hasFocus) {
            onClick(v);
        }
    }


    /**
     * 功能描述：将assets下的PDF资源文件复制到应用目录后加载
     */
    public final void loadPdf(String currentPath) {

        // A path other than "eBoard" or "focSign" is used unchanged as the asset name.
        String fileName = currentPath;
        switch (currentPath) {
            case "eBoard":
                // A device that reports no model leaves deviceModel null; it gets the default
                // manual, like an unknown model.
                switch (deviceModel == null ? "" : deviceModel) {
                    case "D6122TH_C_C":
                        fileName = "pdf/D6122TH_C_C.pdf";
                        break;

                    case "D6122TH_B_C":
                        fileName = "pdf/D6122TH_B_C.pdf";
                        break;
                    case "D6122TL_B_C":
                        fileName = "pdf/D6122TL_B_C.pdf";
                        break;
                    case "D6022TL_B":
                        fileName = "pdf/D6022TL_B.pdf";
                        break;

                    case "D6122TH_B_I":
                        fileName = "pdf/D6122TH_B_I.pdf";
                        break;
                    default:
                        // 其他型号加载默认说明书
                        fileName = "pdf/school.pdf";
                        break;
                }

                break;
            case "focSign":

                fileName = "pdf/xxfb_pdf.pdf";
                break;

            default:
                break;
        }

        // Assets cannot be opened as files, so the PDF is copied once into the app data directory,
        // where MainActivity copies pdf/. Later calls reuse the existing copy.
        File file = new File(Environment.getDataDirectory() + "/data/" + getPackageName() + "/" + fileName);

        if (!file.exists()) {

            InputStream asset = null;
            FileOutputStream fos = null;
            try {

                // A missing asset throws here; the catch below logs it and deletes the partly
                // created file.
                asset = this.getAssets().open(fileName);
                // Creates the parent folder, such as pdf, before the copy writes into it.
                file.getParentFile().mkdirs();
                fos = new FileOutputStream(file);

                byte[] buffer = new byte[1024];
                int size = 0;
                // Copies in 1024-byte chunks until read returns -1.
                while ((size = asset.read(buffer)) != -1) {
                    fos.write(buffer, 0, size);
                }
                asset.close();
                fos.close();

            } catch (IOException e) {
                AppLog.error(" fos.write error");
                // A partial copy would be taken for the PDF by later loads.
                file.delete();
            } finally {
                if (asset != null) {
                    try {
                        asset.close();
                    } catch (IOException e) {
                        AppLog.error("asset.close error");
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        AppLog.error("fos.close error");
                    }
                }
            }

        }

        // The old pair stays open until the adapter holds the new renderer. If opening throws
        // FileNotFoundException, the fields are left unchanged, the old PDF stays shown, and its
        // pair is not closed.
        PdfRenderer lastRenderer = pdfRenderer;
        ParcelFileDescriptor lastDescriptor = descriptor;
        try {
            // Each load opens a new descriptor and renderer, replacing the fields; the previous pair
            // is closed once the new PDF is shown, and the last pair in onDestroy.
            descriptor = ParcelFileDescriptor.open(file,
                    ParcelFileDescriptor.MODE_READ_ONLY);
            // This is the PdfRenderer we use to render the PDF.
            if (descriptor != null) {
                pdfRenderer = new PdfRenderer(descriptor);
            }

            // A fresh layout manager and adapter are installed on every load; a caller that wants
            // another page scrolls after this returns, as showInstructionData does.
            rv_pdf.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            rv_pdf.setAdapter(new PdfPageAdapter(this, pdfRenderer));
            if (lastRenderer != null) {
                lastRenderer.close();
                lastDescriptor.close();
            }
        } catch (FileNotFoundException e) {
            AppLog.error("FileNotFoundException");
        } catch (IOException e) {
            AppLog.error("PdfRenderer error");
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the pair from the last successful loadPdf; earlier pairs were closed when
        // replaced.
        if (null != pdfRenderer) {
            pdfRenderer.close();
        }
        if (null != descriptor) {
            try {
                descriptor.close();
            } catch (IOException e) {
                AppLog.error("onDestroy  mDescriptor.close error ");
            }
        }
    }

    @Override
    public void onPause() {
        // 将当前选中项、pdf信息、页信息记录到SharedPreferences
        AppPreferences.put("curPdfSelectLocation", selectedIndex + "," + currentPath + "," + pageIndex);
        super.onPause();
        AppLog.info("onPause");
    }
}
