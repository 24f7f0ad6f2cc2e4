// Host stand-in for how a device lists an asset folder: Robolectric 4.18.1 lists every file below
// the folder with its subpath ("eboard/eboard_1.png"), where a device lists the folder's own
// entries ("eboard"). A Robolectric shadow of android.content.res.AssetManager, registered for the
// start and every test in src/test/resources/robolectric.properties (shadows=).
package stubs.assets;

import android.content.res.AssetManager;
import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

@Implements(value = AssetManager.class, minSdk = 34)
public class ShadowAssetFolderList extends ShadowArscAssetManager14 {

  /** Each entry's first path segment, once, in the order the host lists them. */
  @Implementation(minSdk = 34)
  protected static String[] nativeList(long ptr, String path) throws IOException {
    String[] entries = ShadowArscAssetManager14.nativeList(ptr, path);
    if (entries == null) {
      return null;
    }
    Set<String> names = new LinkedHashSet<>();
    for (String entry : entries) {
      int slash = entry.indexOf('/');
      names.add(slash < 0 ? entry : entry.substring(0, slash));
    }
    return names.toArray(new String[0]);
  }
}
