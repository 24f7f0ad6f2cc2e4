/*
 * Starts TestActivity once and checks three effects. It launches GuideActivity. It logs, under tag
 * TestActivity, a line ending in 【packageName=…】 for each installed package, including one
 * installed here. It copies question.db, every file in each pic subfolder and each pdf file from
 * the assets into the app's data directory byte for byte. Old copies are deleted first, so the
 * assertions only pass on files written by this start.
 */
package com.hikvision.guide.ui.activity.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.os.Environment;

import com.hikvision.guide.ui.activity.guide.GuideActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void opensGuideLogsPackagesAndCopiesAssets() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // The copies are expected under data/data/<package> inside Environment's data directory.
        File data = new File(Environment.getDataDirectory(), "data/" + app.getPackageName());
        for (String dir : new String[]{"databases", "pic", "pdf"}) {
            delete(new File(data, dir));
        }
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        // A second installed package shows that the activity logs every package, not just its own.
        shadowOf(app.getPackageManager()).installPackage(other);

        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();

        assertEquals(GuideActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        List<String> logs = ShadowLog.getLogsForTag("TestActivity").stream()
                .map(l -> l.msg).collect(Collectors.toList());
        for (String pkg : new String[]{app.getPackageName(), other.packageName}) {
            // The package name is the failure message, so a miss says which package had no log
            // line.
            assertTrue(pkg, logs.stream().anyMatch(m -> m.endsWith("【packageName=" + pkg + "】")));
        }
        AssetManager assets = app.getAssets();
        assertCopied(assets, "question.db", new File(data, "databases/question.db"));
        int pictures = 0;
        // list("pic") gives the folder names, and each folder is listed again for its files; this
        // walk only reaches files exactly one folder deep.
        for (String folder : assets.list("pic")) {
            for (String name : assets.list("pic/" + folder)) {
                assertCopied(assets, "pic/" + folder + "/" + name, new File(data, "pic/" + folder + "/" + name));
                pictures++;
            }
        }
        // The count guards against an empty listing that would let both loops pass without
        // checking anything.
        assertEquals(6, pictures);
        String[] pdfs = assets.list("pdf");
        assertTrue(pdfs.length > 0);
        for (String name : pdfs) {
            assertCopied(assets, "pdf/" + name, new File(data, "pdf/" + name));
        }
    }

    /**
     * The asset path labels a mismatch; a missing copy makes Files.readAllBytes throw instead.
     */
    static void assertCopied(AssetManager assets, String asset, File copy) throws IOException {
        try (InputStream in = assets.open(asset)) {
            assertArrayEquals(asset, in.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }
    }

    /**
     * Works depth first because File.delete fails on a non-empty directory. listFiles gives null
     * for a plain file or a missing path, and the delete result is ignored, so a path that does
     * not exist is fine.
     */
    static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        f.delete();
    }
}
