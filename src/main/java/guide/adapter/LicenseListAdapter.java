/*
 * Shows one row per license entry, and each row can open the license text read from the app's
 * assets or the license web page in an embedded WebView. The two open positions live in this
 * adapter and are changed by the name and button click listeners, which then call
 * notifyDataSetChanged so every visible row is rebuilt. Each opening sets the other position to -1
 * and each closing only clears, so at most one row has anything open at a time. If inflating a row
 * throws, getView tries a reflective WebView provider setup and inflates again.
 */
package guide.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Paint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.display.guide.R;
import com.hikvision.guide.entity.license.LicenseInfo;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class LicenseListAdapter extends ArrayAdapter<LicenseInfo> {


    /**
     * Position whose license text is shown, or -1 for none.
     */
    public int licenseExpandedPosition;
    /**
     * Position whose web page is shown, or -1 for none.
     */
    public int webExpandedPosition;
    /**
     * Row layout from the constructor; it must contain the five views that getView looks up by id.
     */
    public int layoutResId;

    public LicenseListAdapter(Context context, int resource, List<LicenseInfo> licenseInfos) {
        super(context, resource, licenseInfos);
        // Both positions start at -1, so no row is open on first display.
        webExpandedPosition = -1;
        licenseExpandedPosition = -1;
        layoutResId = resource;

    }

    public static int getWebExpandedPosition(LicenseListAdapter adapter) {
        return adapter.webExpandedPosition;
    }

    public static int setWebExpandedPosition(LicenseListAdapter adapter, int webExpandedPosition) {
        adapter.webExpandedPosition = webExpandedPosition;
        return webExpandedPosition;
    }

    public static int getLicenseExpandedPosition(LicenseListAdapter adapter) {
        return adapter.licenseExpandedPosition;
    }

    public static int setLicenseExpandedPosition(LicenseListAdapter adapter, int licenseExpandedPosition) {
        adapter.licenseExpandedPosition = licenseExpandedPosition;
        return licenseExpandedPosition;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final LicenseInfo licenseInfo = getItem(position);

        View view;
        try {
            // convertView is not reused: every call inflates a new row, so the WebView, settings
            // and listeners are new on each bind.
            view = LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
        } catch (Exception e) {
            // Inflating the WebView failed: set up the WebView provider through reflection and inflate again.
            try {
                // Sets WebViewFactory's cached provider by hand only on API 21, 22 and 23. On
                // other versions providerInstance stays null, nothing is set, and the inflation is
                // simply retried.
                Class<?> factoryClass = Class.forName("android.webkit.WebViewFactory");
                Object providerInstance = null;
                // On API 23 the provider class comes from getProviderClass and is built with a
                // WebViewDelegate made through the delegate's no-arg constructor.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                    Method staticFactory = factoryClass.getDeclaredMethod("getProviderClass");
                    staticFactory.setAccessible(true);
                    Class<?> mProviderClass = (Class<?>) staticFactory.invoke(factoryClass);
                    Class<?> mDelegateClass = Class.forName("android.webkit.WebViewDelegate");
                    Constructor<?> mDelegateConstructor = mProviderClass.getConstructor(new Class[] { mDelegateClass });
                    if (mDelegateConstructor != null) {
                        mDelegateConstructor.setAccessible(true);
                        Constructor<?> mProviderConstructor = mDelegateClass.getDeclaredConstructor();
                        mProviderConstructor.setAccessible(true);
                        Object mDelegateObject = mProviderConstructor.newInstance();
                        providerInstance = mDelegateConstructor.newInstance(mDelegateObject);
                    }
                } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
                    Method staticFactory = factoryClass.getDeclaredMethod("getFactoryClass");
                    staticFactory.setAccessible(true);
                    Class<?> mProviderClass = (Class<?>) staticFactory.invoke(factoryClass);
                    Class<?> mDelegateClass = Class.forName("android.webkit.WebViewDelegate");
                    Constructor<?> mDelegateConstructor = mProviderClass.getConstructor(new Class[] { mDelegateClass });
                    if (mDelegateConstructor != null) {
                        mDelegateConstructor.setAccessible(true);
                        Constructor<?> mProviderConstructor = mDelegateClass.getDeclaredConstructor();
                        mProviderConstructor.setAccessible(true);
                        Object mDelegateObject = mProviderConstructor.newInstance();
                        providerInstance = mDelegateConstructor.newInstance(mDelegateObject);
                    }
                } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                    Method staticFactory = factoryClass.getDeclaredMethod("getFactoryClass");
                    staticFactory.setAccessible(true);
                    Class<?> mProviderClass = (Class<?>) staticFactory.invoke(factoryClass);
                    providerInstance = mProviderClass.newInstance();
                }
                if (providerInstance != null) {
                    // sProviderInstance is static, so Field.set ignores its first argument and the
                    // string passed there has no effect.
                    Field sProviderInstanceField = factoryClass.getDeclaredField("sProviderInstance");
                    sProviderInstanceField.setAccessible(true);
                    sProviderInstanceField.set("sProviderInstance", providerInstance);
                }

            } catch (Exception e2) {
                // A reflection failure is only logged; the inflate below still runs, and if it
                // throws again the exception leaves getView.
                e2.printStackTrace();
            }
            view = LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
        }

        TextView softName = view.findViewById(R.id.soft_name);
        TextView licenseContext = view.findViewById(R.id.license_text);
        TextView licenseName = view.findViewById(R.id.license_name);
        TextView licenseButton = view.findViewById(R.id.license_button);
        WebView licenseWeb = view.findViewById(R.id.license_web);

        softName.setText(licenseInfo.getAppName());
        // Paint.setFlags replaces all flags rather than adding one, which is why anti-aliasing is
        // switched on again below.
        licenseName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  // 加下划线
        licenseButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  // 加下划线
        licenseName.requestFocus();
        licenseName.findFocus();
        licenseName.getPaint().setAntiAlias(true);
        licenseButton.getPaint().setAntiAlias(true);
        licenseContext.getPaint().setAntiAlias(true);

        if (licenseExpandedPosition == position) {  // 显示license文本
            // The asset name is the entry's license name under licence/ with .txt added, so a
            // license named gpl reads licence/gpl.txt.
            String license = "licence/" + licenseInfo.getLicenseName() + ".txt";
            licenseButton.setText("hide license");
            licenseContext.setVisibility(View.VISIBLE);
            InputStream in = null;
            try {

                AssetManager assetManager = getContext().getResources().getAssets();
                in = assetManager.open(license);
                // The buffer is sized by available(), filled by a single read() and decoded as
                // UTF-8.
                int size = in.available();
                byte[] buffer = new byte[size];
                in.read(buffer);
                String string = new String(buffer, "utf8");
                licenseContext.setText(string);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The stream is closed whether or not the read succeeded, and a failure to close
                // is only logged.
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            licenseContext.setVisibility(View.GONE);
        }
        if (webExpandedPosition == position) {  // 打开相应的网页
            licenseWeb.setVisibility(View.VISIBLE);
            // These settings are applied on every bind because each bind inflates a new WebView.
            WebSettings webSettings = licenseWeb.getSettings();
            webSettings.setJavaScriptEnabled(true);  // 启用JavaScript
            webSettings.setDomStorageEnabled(true);  // 启用本地存储
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);  // 缓存
            webSettings.setUseWideViewPort(true);  // 适应屏幕
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            // A plain WebViewClient keeps link navigation inside this WebView rather than passing
            // it to another app.
            licenseWeb.setWebViewClient(new WebViewClient());
            licenseWeb.loadUrl(licenseInfo.getLicenseUrl());  // 加载网页
        } else {
            licenseWeb.setVisibility(View.GONE);
        }

        // New listeners are made on each bind, and they find their row through the view tags set
        // next rather than through captured state.
        licenseName.setOnClickListener(new LicenseNameClickListener(this));
        licenseButton.setOnClickListener(new LicenseButtonClickListener(this));

        licenseButton.setTag(position);
        licenseName.setTag(position);
        return view;
    }
}
