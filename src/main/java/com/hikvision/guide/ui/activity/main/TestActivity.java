package com.hikvision.guide.ui.activity.main;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.base.common.util.Utils;
import app.log.AppLog;

import app.guide.ui.main.actions.PackageScanTask;
import app.guide.ui.main.actions.RadioGroupCheckListener;
import app.guide.ui.main.actions.TestActivityInitializer;

import com.display.guide.R;
import com.hikvision.guide.ui.activity.guide.GuideActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class TestActivity extends AppCompatActivity{

    public TestActivity() {
        new TestActivityInitializer(this);
    }

public void copyAssetsToDataDir() throws IOException{
    // One 8 KB buffer is reused for every copy in the method; len holds the byte count of the
    // latest read, so only that many bytes are written.
    final int SIZE=8192;
	InputStream in=getAssets().open("question.db");
	// The same data folder that MainActivity copies the assets to.
	String path=Utils.buildPath(Environment.getDataDirectory() + "/data/").append(getPackageName()).append("/databases").toString();
	File f=new File(path);
	// A failure to create the directory escapes as an unchecked RuntimeException, which the
	// IOException handler in onCreate does not catch.
	if (!f.exists()&&!f.mkdirs()){
		throw new RuntimeException("db 文件夹写入异常");
	}
	f=new File(f,"question.db");
	if (!f.exists()&&f.isFile()&&!f.createNewFile()){
		throw new RuntimeException("db 文件写入异常");
	}
	// Opening with append false truncates any earlier copy, so rerunning the copy replaces files
	// instead of growing them.
	FileOutputStream out=new FileOutputStream(f,false);
	byte[] buffer=new byte[SIZE];
	int len;
	while ((len=in.read(buffer))!=-1){
		out.write(buffer,0,len);
	}
	in.close();
	out.close();
	//复制图片文件
	String[] picFolder=getAssets().list("pic");
	if (picFolder!=null){
		File file_pic=new File(Utils.buildPath(Environment.getDataDirectory() + "/data/").append(getPackageName()).append("/pic").toString());
		if (!file_pic.exists()){
			file_pic.mkdirs();
		}
		for (int i=0;i<picFolder.length;i++){
			File file=new File(file_pic,picFolder[i]);
			if (!file.exists()){
				file.mkdirs();
			}
			String[] sub_picFolder = getAssets().list("pic/" + picFolder[i]);
			// A null listing for one picture folder returns from the whole method, so later
			// picture folders and the entire pdf copy are skipped.
			if(sub_picFolder==null) {return;}
			for(String subPath:sub_picFolder) {
			    File file_pic_pic = new File(file, subPath);
			    if (!file_pic_pic.exists()) {
					file_pic_pic.createNewFile();
			    }
				InputStream pic_in = getAssets().open(Utils.buildPath("pic/").append(picFolder[i]).append("/").append(subPath).toString());
				// Each picture's streams are closed once it is copied.
				out=new FileOutputStream(file_pic_pic,false);
				while ((len=pic_in.read(buffer))!=-1){
					out.write(buffer,0,len);
				}
				pic_in.close();
				out.close();
			}
		}
		if(out!=null){
			out.close();
		}
	}
	//复制pdf文件夹
    String[] pdfFolder=getAssets().list("pdf");
	if(pdfFolder==null){return;}
	File file_pdf=new File(Utils.buildPath(Environment.getDataDirectory() + "/data/").append(getPackageName()).append("/pdf").toString());
	if (!file_pdf.exists()){
		file_pdf.mkdirs();
	}
	for(String s:pdfFolder){
		File file=new File(file_pdf,s);
		if (!file.exists()){
			file.createNewFile();
		}
		InputStream pdf_in = getAssets().open("pdf/" + s);
		out=new FileOutputStream(file,false);
		while ((len=pdf_in.read(buffer))!=-1){
			out.write(buffer,0,len);
		}
		pdf_in.close();
		out.close();
	}
	if(out!=null){
		out.close();
	}
}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

		openActivity(GuideActivity.class);
        RadioGroup rgTabs = new RadioGroup(this);
        rgTabs.setOnCheckedChangeListener(new RadioGroupCheckListener(this));
        new PackageScanTask(this);
        PackageManager packageManager = this.getPackageManager();
        // MATCH_UNINSTALLED_PACKAGES also returns packages removed with their data kept, so the
        // count can exceed the number currently installed.
        final int GET_INSTALL_APP = PackageManager.MATCH_UNINSTALLED_PACKAGES;//获取已安装的大量应用
        List<PackageInfo> infoList = packageManager.getInstalledPackages(GET_INSTALL_APP);
        // num ends equal to infoList.size() and is logged once after the loop.
        int num=0;
        for(PackageInfo item:infoList){
            num++;
            String labName = item.applicationInfo.loadLabel(packageManager).toString();
            String packageName = item.packageName;
            AppLog.log("labName="+labName);//标签名
            AppLog.log("packageName="+packageName);//包名
            AppLog.log("packageName="+packageName);//包名
        }
        AppLog.log("num="+num);
        // The asset copy runs last, after GuideActivity has been requested. An IOException is only
        // printed, which leaves any partly copied files in place.
        try {
            copyAssetsToDataDir();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
	public void openActivity(Class cls){
		Intent i=new Intent(this,cls);
		startActivity(i);
	}
}
