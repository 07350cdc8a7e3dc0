/*
 * Tests InviteFriendsActivity reached from the me tab of MainActivity, with a logged-in member on
 * the StubServer. openFromTheMeTab finds MeFragment among the main container's child fragments,
 * clicks its invitation row and builds the screen from the started Intent. save taps the save
 * button and replays the storage permission answer as the result of the permission request. One
 * test checks the page loaded in the WebView and that cancel finishes the screen. The other checks
 * that a denial saves nothing, while a grant saves a JPEG, announces it to the media scanner and
 * offers it through a share chooser.
 */
package com.norrotix.winandroid.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;

import com.norrotix.winandroid.R;
import com.norrotix.winandroid.TestSupport;
import com.norrotix.winandroid.app.PizzaApplication;
import com.norrotix.winandroid.stub.StubServer;
import com.norrotix.winandroid.ui.fragment.main.MeFragment;
import com.norrotix.winandroid.util.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The invitation page and its poster, saved and shared. */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsActivityTest {

    /** Opens the invitation as the me tab's "邀请好友" row does, once the profile is loaded. */
    private static InviteFriendsActivity openFromTheMeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The invitation row is clicked only after the profile is cached.
        TestSupport.idleUntil(() -> UserUtils.getInfo() != null);
        // MeFragment sits among the child fragments of the fragment in main_container, and only
        // its row is clicked.
        for (Fragment f : main.getSupportFragmentManager().findFragmentById(R.id.main_container)
                .getChildFragmentManager().getFragments()) {
            if (f instanceof MeFragment) assertTrue(f.getView().findViewById(R.id.invitation).performClick());
        }
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(InviteFriendsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(InviteFriendsActivity.class, intent).setup().get();
    }

    /** Taps "保存图片" and answers the storage permission dialog. */
    private static void save(InviteFriendsActivity invite, int answer) {
        TestSupport.idleUntil(() -> true); // the click debouncer re-arms
        assertTrue(invite.findViewById(R.id.save).performClick());
        // The click first asks for WRITE_EXTERNAL_STORAGE.
        ShadowActivity.PermissionsRequest ask = shadowOf(invite).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, ask.requestedPermissions[0]);
        if (answer == PackageManager.PERMISSION_GRANTED) {
            // Granting the permission on the application lets later permission checks pass; a
            // denial leaves it ungranted.
            shadowOf(PizzaApplication.getApp()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // The permission dialog returns its answer as the system's dialog does.
        Intent result = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", ask.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{answer});
        // The next started activity is the permission request. Receiving a result for it delivers
        // the answer in the extras above back to the screen.
        shadowOf(invite).receiveResult(shadowOf(invite).getNextStartedActivity(), Activity.RESULT_OK, result);
    }

    @Test
    public void loadsTheMembersInvitationPageAndCancelCloses() {
        StubServer server = TestSupport.server();
        String mobile = "13700000022";
        TestSupport.login(mobile, "secret1");
        InviteFriendsActivity invite = openFromTheMeTab();
        WebView page = invite.findViewById(R.id.webView);
        assertEquals(UserUtils.getInfo().getInviteUrl(), shadowOf(page).getLastLoadedUrl());
        // The URL is the server's base address with "api/" replaced by "invite/", followed by the
        // member's invite code.
        assertEquals(server.baseUrl().replace("api/", "invite/") + server.member(mobile).inviteCode, shadowOf(page).getLastLoadedUrl());

        assertTrue(invite.findViewById(R.id.cancel).performClick());
        assertTrue(invite.isFinishing());
    }

    @Test
    public void savesThePosterAndSharesItOnlyWithTheStoragePermission() throws Exception {
        StubServer server = TestSupport.server();
        String mobile = "13700000023";
        TestSupport.login(mobile, "secret1");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File poster = new File(Environment.getExternalStorageDirectory(), "Pizza/InviteFriends.jpg");
        // Deleted first so that the existence checks below reflect only this test.
        poster.delete();
        InviteFriendsActivity invite = openFromTheMeTab();

        // Denied: the message, nothing saved or shared.
        save(invite, PackageManager.PERMISSION_DENIED);
        assertEquals("请检查SD卡是否可用", ShadowToast.getTextOfLatestToast());
        assertFalse(poster.exists());

        // Allowed: Member/InviteInfo gives the poster's address; the poster is saved as a JPEG and offered to share.
        save(invite, PackageManager.PERMISSION_GRANTED);
        // The poster is fetched and saved asynchronously; the chooser starting marks the end of
        // that work.
        TestSupport.idleUntil(() -> shadowOf(invite).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("分享", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        // The receiving app is granted read access to the shared Uri.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The file is shared as a content Uri under the app's file_paths authority rather than as
        // a file path.
        assertEquals(Uri.parse("content://com.norrotix.winandroid.file_paths/pizza/InviteFriends.jpg"),
                share.getParcelableExtra(Intent.EXTRA_STREAM));
        byte[] jpeg = Files.readAllBytes(poster.toPath());
        // FF D8 is the JPEG start-of-image marker, so the poster was written as a JPEG.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        boolean scanned = false;
        // Searches every broadcast for a media-scanner request that names the poster file.
        for (Intent sent : shadowOf(PizzaApplication.getApp()).getBroadcastIntents()) {
            scanned |= Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction()) && Uri.fromFile(poster).equals(sent.getData());
        }
        assertTrue(scanned);
        // The loading overlay is hidden again once the work is done.
        assertEquals(View.GONE, invite.findViewById(R.id.layout_load).getVisibility());
    }
}
