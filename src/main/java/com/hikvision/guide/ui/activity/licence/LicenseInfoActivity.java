/*
 * Lists third-party licences in a ListView. onCreate first installs the toolbar as the action bar
 * with a back-arrow home button. It then tries to read licence/license.json from the assets with
 * Gson into a LicenseInfoList. If that yields licences, they fill the list field; otherwise a
 * hard-coded set of entries is built instead. The list is handed to a LicenseListAdapter with the
 * lisence_info row layout, and pressing the home arrow finishes the activity.
 */
package com.hikvision.guide.ui.activity.licence;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.base.common.util.Utils;

import com.display.guide.R;
import com.google.gson.Gson;
import com.hikvision.guide.entity.license.LicenseInfo;
import com.hikvision.guide.entity.license.LicenseInfoList;
import com.hikvision.guide.ui.BaseGuideActivity;

import guide.adapter.LicenseListAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 显示license证书信息
 */
public class LicenseInfoActivity extends BaseGuideActivity {
    /**
     * Backing data shared with the adapter; onCreate fills it once, from either the JSON asset or
     * the fallback entries, never from both.
     */
    public List<LicenseInfo> list=new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolBar);
        //将ToolBar显示到界面
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so the back-arrow setup is guarded. Enabling
        // home-as-up makes the arrow deliver android.R.id.home to onOptionsItemSelected.
        ActionBar actionBar = getSupportActionBar();
        if(actionBar!=null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.icon_back);
        }

        // Stays null when opening or reading the asset throws IOException, which sends control to
        // the fallback branch; Gson also returns null for an empty document.
        LicenseInfoList list_FromJson = null;
        try {
            AssetManager assetManager=getAssets();
            InputStream in = assetManager.open("licence/license.json");
            InputStreamReader isr = new InputStreamReader(in);
            Gson gson  = new Gson();
            list_FromJson= gson.fromJson(isr,LicenseInfoList.class);
            // Closing the reader also closes the asset stream it wraps.
            isr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The fallback is used both when the JSON could not be read and when it parsed to an empty
        // licence list; for example, a file whose licences array is empty gives size 0, and the
        // built-in entries are shown.
        if(list_FromJson!=null&&list_FromJson.getLicenses().size()>0){
            list.addAll(list_FromJson.getLicenses());
        }else{
            // Each Utils.addLicense call receives list, the previous LicenseInfo and the next
            // entry's data, and its return value feeds the following call. The last returned
            // object, license26, is appended to list explicitly after the chain.
            LicenseInfo license1 = new LicenseInfo("libwebp", "http://www.linuxfromscratch.org/blfs/view/systemd/general/libwebp.html",
                    "Apache License 2.0");
            LicenseInfo license2 = Utils.addLicense(list,license1, "okhttp", "https://www.apache.org/", "Apache License 2.0");
            LicenseInfo license3 = Utils.addLicense(list,license2, "gson", "https://www.apache.org/", "Apache License 2.0");
            LicenseInfo license4 = Utils.addLicense(list,license3, "pdfium", "https://github.com/barteksc/modpdfium", "Apache License 2.0");
            LicenseInfo license5 = Utils.addLicense(list,license4, "openssl 1.0.1c", "https://github.com/openssl/openssl", "Apache License 2.0");
            LicenseInfo license6 = Utils.addLicense(list,license5, "openssl 1.0.1l", "https://github.com/openssl/openssl", "Apache License 2.0");
            LicenseInfo license7 = Utils.addLicense(list,license6, "openssl 1.0.1s", "https://github.com/openssl/openssl", "Apache License 2.0");
            LicenseInfo license8 = Utils.addLicense(list,license7, "fdk-aac", "https://github.com/mstorsjo/fdk-aac", "FDK-ACC");
            LicenseInfo license9 = Utils.addLicense(list,license8, "tinyxml", "https://zlib.net/", "Zlib");
            LicenseInfo license10 = Utils.addLicense(list,license9, "zlib 1.2.11", "https://zlib.net/", "Zlib");
            LicenseInfo license11 = Utils.addLicense(list,license10, "libpng", "http://www.libpng.org/pub/png/libpng.html", "Libpng");
            LicenseInfo license12 = Utils.addLicense(list,license11, "freetype 2.3.5", "https://www.freetype.org/", "FTL");
            LicenseInfo license13 = Utils.addLicense(list,license12, "openjpeg", "https://github.com/uclouvain/openjpeg", "JEPG");
            LicenseInfo license14 = Utils.addLicense(list,license13, "libtiff", "http://repoze.org/", "BSD License v3.0");
            LicenseInfo license15 = Utils.addLicense(list,license14, "opencv", "https://github.com/opencv/opencv", "BSD License v3.0");
            LicenseInfo license16 = Utils.addLicense(list,license15, "openexr", "https://github.com/openexr/openexr", "BSD License v2.0");
            LicenseInfo license17 = Utils.addLicense(list,license16, "nanohttpd", "http://www.zlib.net/", "BSD License v3.0");
            LicenseInfo license18 = Utils.addLicense(list,license17, "libvorbis 1.3.5", "http://www.linuxfromscratch.org/blfs/view/svn/multimedia/libvorbis.html", "BSD License v3.0");
            LicenseInfo license19 = Utils.addLicense(list,license18, "jasper", "https://www.ece.uvic.ca/~frodo/jasper/", "JasPer-2.0");
            LicenseInfo license20 = Utils.addLicense(list,license19, "lcms", "http://www.littlecms.com/", "MIT");
            LicenseInfo license21 = Utils.addLicense(list,license20, "libffi", "https://sourceware.org/libffi/", "MIT");
            LicenseInfo license22 = Utils.addLicense(list,license21, "libjpeg", "https://www.ijg.org/", "Libjpeg");
            LicenseInfo license23 = Utils.addLicense(list,license22, "jna", "https://github.com/java-native-access/jna", "LGPL-2.1");
            LicenseInfo license24 = Utils.addLicense(list,license23, "libiconv 1.9.2", "https://www.gnu.org/software/libiconv/#downloading", "LGPL-2.1");
            LicenseInfo license25 = Utils.addLicense(list,license24, "ffmpeg 3.1.11", "https://ffmpeg.org/", "LGPL-3.0");
            LicenseInfo license26 = Utils.addLicense(list,license25, "live555", "http://www.live555.com/", "LGPL-3.0");
            list.add(license26);
        }

        // The adapter is created after list is complete, so it starts with the final contents;
        // R.layout.lisence_info is the per-row layout.
        LicenseListAdapter licenseAdapter = new LicenseListAdapter(this, R.layout.lisence_info, list);
        final ListView listView = findViewById(R.id.list_item);
        // If the content layout has no list_item view, the screen is left without an adapter
        // rather than throwing.
        if(listView!=null){
            listView.setAdapter(licenseAdapter);
        }
    }

    /**
     * 菜单点击事件，其实就一个返回按钮
     * @param item 点击的item
     * @return true为自己处理了，false是不处理
     * */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home id is consumed here; every other item falls through to the superclass,
        // whose return value is passed on.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Layout resource id given to BaseGuideActivity. The toolBar and list_item ids are looked up
     * in the activity's content, so they need to exist in this layout.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_lisence_info;
    }

}
