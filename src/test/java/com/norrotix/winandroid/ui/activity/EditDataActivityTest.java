/*
 * Edits a member's profile in EditDataActivity under Robolectric. The form loads seeded fields
 * from the StubServer, the avatar and WeChat QR images are picked through simulated
 * ACTION_GET_CONTENT results, and the title's right text saves. The test then reads the member on
 * the server under its lock and downloads both stored image URLs to compare them byte for byte
 * with the picked files. Finally it opens the screen again to see the saved values loaded back.
 */
package com.norrotix.winandroid.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.norrotix.winandroid.R;
import com.norrotix.winandroid.TestSupport;
import com.norrotix.winandroid.stub.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The profile edited, with an avatar and a WeChat QR image picked, saved and read back. */
@RunWith(RobolectricTestRunner.class)
public class EditDataActivityTest {

    /**
     * JUnit creates this folder for each test and deletes it afterwards; the picked images are
     * written there.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A small one-colour PNG in the test's folder. */
    private File image(String name, int rgb) throws IOException {
        // 4×4 pixels of one colour, written as PNG, so the upload can be compared with the file's
        // exact bytes.
        BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 4; x++) for (int y = 0; y < 4; y++) image.setRGB(x, y, rgb);
        File file = dir.newFile(name);
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Taps the picker row; the picker answers with the file, or is cancelled when file is null. */
    private static void pick(Activity activity, int id, int requestCode, File file) {
        // The row click opens the picker, which is then read back as a request for a result
        // carrying its request code.
        assertTrue(activity.findViewById(id).performClick());
        TestSupport.idleUntil(() -> true);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // The test passes 11 for the avatar row and 22 for the QR row; each row must use its own
        // code.
        assertEquals(requestCode, picker.requestCode);
        // A cancel returns RESULT_CANCELED with no data. A pick returns RESULT_OK and a file: Uri
        // for the image.
        shadowOf(activity).receiveResult(picker.intent, file == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                file == null ? null : new Intent().setData(Uri.fromFile(file)));
    }

    private static byte[] download(String url) throws IOException {
        // Fetches a stored image over HTTP and returns the response body's bytes.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    @Test
    public void editsTheProfileWithPickedImagesAndReadsItBack() throws IOException {
        StubServer server = TestSupport.server();
        String mobile = "13800000601";
        TestSupport.login(mobile, "secret1");
        StubServer.Member member = server.member(mobile);
        // Member fields are set and later read under the server's lock.
        synchronized (server) {
            member.nickname = "老昵称";
            member.signature = "老签名";
            member.wechatId = "wx_old";
        }

        EditDataActivity edit = Robolectric.buildActivity(EditDataActivity.class).setup().get();
        // The nickname appearing is the sign that the form has loaded its values from the server.
        TestSupport.idleUntil(() -> "老昵称".equals(text(edit, R.id.name)));
        assertEquals("老签名", text(edit, R.id.signature));
        assertEquals("wx_old", text(edit, R.id.weChatId));

        File avatar = image("avatar.png", 0x3366cc);
        File qr = image("qr.png", 0x222222);
        pick(edit, R.id.photo_selector_head, 11, avatar);
        // A cancelled pick leaves the QR image unset; the next pick sets it.
        pick(edit, R.id.photo_selector_qr_code, 22, null);
        pick(edit, R.id.photo_selector_qr_code, 22, qr);
        type(edit, R.id.name, "新昵称");
        type(edit, R.id.signature, "新签名");
        type(edit, R.id.weChatId, "wx_new");
        // The title's right text is the save action, and the screen finishes once the save has
        // answered.
        assertTrue(edit.mTitleRightText.performClick());
        TestSupport.idleUntil(edit::isFinishing);

        String avatarUrl, qrUrl;
        synchronized (server) {
            assertEquals("新昵称", member.nickname);
            assertEquals("新签名", member.signature);
            assertEquals("wx_new", member.wechatId);
            avatarUrl = member.avatar;
            qrUrl = member.wechatQrcode;
        }
        // Byte-for-byte equality shows that each image was stored as picked and under its own
        // field.
        assertArrayEquals(Files.readAllBytes(avatar.toPath()), download(avatarUrl));
        assertArrayEquals(Files.readAllBytes(qr.toPath()), download(qrUrl));

        // Opened again, the form shows what Member/Info now returns.
        EditDataActivity again = Robolectric.buildActivity(EditDataActivity.class).setup().get();
        // The new screen has no state from the first one, so these values come from the server.
        TestSupport.idleUntil(() -> "新昵称".equals(text(again, R.id.name)));
        assertEquals("新签名", text(again, R.id.signature));
        assertEquals("wx_new", text(again, R.id.weChatId));
    }
}
