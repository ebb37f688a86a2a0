/*
 * Checks how the app reacts when the cart count request on the main screen answers with a login
 * error code. The test serves a folder of its own holding only the login answer and a cart count
 * answer rewritten for each code, and it must stop the shared server first because both use port
 * 8686. For each code it logs in again, which restores the session that the previous round may
 * have cleared.
 */
package com.garreria.zjrnewapp.activity;

import com.garreria.zjrnewapp.AppTest;
import com.garreria.zjrnewapp.config.App;
import com.garreria.zjrnewapp.daogen.DaoManager;
import com.garreria.zjrnewapp.model.LocalUserModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** An answer saying the login expired resets the stored user and returns to the launcher. */
public class LoginExpiryTest extends AppTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void expiredLoginCodesFromTheMainScreen() throws IOException {
        // a data folder whose cart count answers each code in turn
        File data = folder.getRoot();
        // Copies the normal login answer so login still succeeds against this reduced folder.
        Files.copy(new File("stubs/server/data/User/login.json").toPath(), new File(folder.newFolder("User"), "login.json").toPath());
        File cartCount = new File(folder.newFolder("cart"), "getCartGoodsTotal.json");
        server.stop();
        StubServer expiring = new StubServer(8686, data);
        expiring.start();
        try {
            // Three codes that all send the user back to the launcher; only the last keeps the
            // token and the stored cities.
            for (int code : new int[]{-1, 30102, 30105}) {
                Files.write(cartCount.toPath(), ("{\"code\":" + code + ",\"msg\":\"\",\"data\":null}").getBytes(StandardCharsets.UTF_8));
                login("1", "13800000000");
                MainActivity activity = start(MainActivity.class);
                // Waits for the cart count request the main screen sends when it starts, whose
                // answer triggers the return.
                settle();

                assertEquals(SelectiveIDActivity.class.getName(), next(activity).getComponent().getClassName());
                LocalUserModel user = App.getLocalUserModel();
                assertEquals("13800000000", user.getPhone());
                // Phone and city survive every code; only the token and the city rows depend on
                // it.
                assertEquals(330100, user.getCityId());
                // 30105 (not logged in) returns to the launcher but keeps the session
                boolean kept = code == 30105;
                assertEquals(kept ? "stub-token-1001" : null, user.getToken());
                // The login answer stores two city rows, so 2 means they were kept and 0 that they
                // were deleted.
                assertEquals(kept ? 2 : 0, DaoManager.getInstance().getDaoSession().getLocalUserCityModelDao().count());
            }
        } finally {
            expiring.stop();
            // Restarts the shared server stopped above, so the following tests find it running
            // again.
            server.start();
        }
    }
}
