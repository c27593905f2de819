/*
 * Runs under Robolectric against the app's merged resources and manifest. It checks that every
 * resource id in both R classes maps back to its own type and entry name, and that the manifest's
 * launcher activity starts with the app title and the full-screen flag. It also checks that the
 * Play services meta-data matches its integer resource and that the ad attributes are read back.
 */
package spiral.helix.jump.balls.fire.helix.jump.ball;

import static org.junit.Assert.*;

import android.app.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void everyIdNamesItsResource() throws Exception {
        for (var r : new Class<?>[] {R.class, com.zalmebex.div.R.class}) {
            for (var type : r.getClasses()) {
                for (var f : type.getFields()) {
                    // Styleable fields are indexes into attribute arrays, not resource ids, so
                    // they are skipped, as are non-int fields such as the int[] arrays.
                    if (f.getType() != int.class || type.getSimpleName().equals("styleable")) continue;
                    assertEquals(type.getSimpleName(), app.getResources().getResourceTypeName(f.getInt(null)));
                    // Entry names may contain dots, which R field names turn into underscores, so
                    // an entry Theme.App must match field Theme_App.
                    assertEquals(f.getName(), app.getResources().getResourceEntryName(f.getInt(null)).replace('.', '_'));
                }
            }
        }
    }

    @Test
    public void launcherStartsFullScreenGame() throws Exception {
        // The activity class is taken from the manifest's launcher intent, so this test follows
        // whichever activity the manifest names.
        var intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity a = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        assertEquals(app.getString(R.string.app_name), a.getTitle());
        assertTrue((a.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void declaresPlayServicesVersion() throws Exception {
        assertEquals(app.getResources().getInteger(R.integer.google_play_services_version), app.getPackageManager().getApplicationInfo(
                app.getPackageName(), android.content.pm.PackageManager.GET_META_DATA).metaData.getInt("com.google.android.gms.version"));
    }

    @Test
    public void adViewReadsItsAttributes() {
        var a = app.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adSize, "BANNER").addAttribute(R.attr.adUnitId, "unit").build(), R.styleable.AdsAttrs);
        assertEquals("BANNER", a.getString(R.styleable.AdsAttrs_adSize));
        assertEquals("unit", a.getString(R.styleable.AdsAttrs_adUnitId));
    }
}
