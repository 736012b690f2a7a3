/*
 * Exercises the real-name screen. ID-card photos come in through the camera screen and the album,
 * the server reads the printed fields from them, the user picks a profession, and the face step
 * opens and ends refused, so the card screen never starts. Photos are 1x1 PNGs built by idCardPng
 * and chunk, whose text chunks carry the fields. Activities are built separately, so the tests
 * pass each result back by calling onActivityResult by hand in the order the screens would.
 * startedForResult finds the launched screen among the queued intents. The second test uses photos
 * with no text and checks the form's refusals one field at a time.
 */
package com.rennevel.cnvolunteer.ui.more.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.rennevel.cnvolunteer.AppRunner;
import com.rennevel.cnvolunteer.R;
import com.rennevel.cnvolunteer.ui.base.camera.cameraCamera.GCCameraActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/** The real-name check: ID-card photos, their reading by the stand-in, profession, and the face step. */
@RunWith(RobolectricTestRunner.class)
public class NameAuthActivityTest {

    @Before
    public void setUp() {
        // Only the server is started here; each test logs its own user in.
        AppRunner.backend();
    }

    @Test
    public void idCardIsReadFromPhotosAndTheFaceCheckEndsRefused() throws IOException {
        AppRunner.login("310115198811223451", "abc12345"); // 王强, not yet verified
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone's shared storage
        NameAuthActivity auth = Robolectric.buildActivity(NameAuthActivity.class).setup().get();
        // occupationMap loads asynchronously, and the profession dialog later relies on it.
        AppRunner.waitUntil(() -> auth.occupationMap != null);

        // front: taken with the camera
        AppRunner.click(auth.findViewById(R.id.facade_layout));
        // The photo-source dialog offers the camera or the album; take_picture_layout leads to
        // GCCameraActivity.
        AppRunner.click(ShadowDialog.getLatestDialog().findViewById(R.id.take_picture_layout));
        ShadowActivity.IntentForResult open = startedForResult(auth, GCCameraActivity.class);
        GCCameraActivity camera = Robolectric.buildActivity(GCCameraActivity.class, open.intent).setup().get();
        // GCCameraActivity asks the system camera for a capture as soon as it is set up, so the
        // photo must be written to imagePath before that result is delivered.
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        write(new File(camera.imagePath), idCardPng("certName", "王强", "certNo", "310115198811223451", "sex", "男",
                "address", "上海市浦东新区世纪大道8号"));
        // receiveResult feeds the capture result to the camera screen, which then sets its own
        // result for auth.
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        auth.onActivityResult(open.requestCode, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // Slot 0 of alImageUrl is filled once the front upload finishes.
        AppRunner.waitUntil(() -> !auth.alImageUrl.get(0).isEmpty());

        // back: picked from the album
        AppRunner.click(auth.findViewById(R.id.reverse_side_layout));
        AppRunner.click(ShadowDialog.getLatestDialog().findViewById(R.id.select_img_layout));
        // The album pick is answered with a file URI pointing at a temp file that holds the back
        // side.
        ShadowActivity.IntentForResult pick = shadowOf(auth).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File back = File.createTempFile("back", ".png");
        write(back, idCardPng("validStart", "20160301", "validEnd", "长期"));
        auth.onActivityResult(pick.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(back)));
        // Waiting on the name waits for the server's reading of the photos to reach the form.
        AppRunner.waitUntil(() -> "王强".equals(auth.nameEt.getText().toString()));
        assertEquals("310115198811223451", auth.idCardEt.getText().toString());
        // validStart 20160301 is shown as 2016-03-01, and 长期 is shown unchanged.
        assertEquals("2016-03-01", auth.startTimeTv.getText().toString());
        assertEquals("长期", auth.endTimeTv.getText().toString());
        auth.addressEt.setText("上海市浦东新区世纪大道10号"); // the user corrects what was read

        AppRunner.click(auth.findViewById(R.id.profession_layout));
        // Confirms whatever the profession dialog has selected by default.
        AppRunner.click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn));
        assertFalse(auth.professionTv.getText().toString().isEmpty());
        AppRunner.click(auth.findViewById(R.id.next_btn));

        // the face SDK refuses the app's placeholder licence key: the screen says so and ends without a result
        ShadowActivity.IntentForResult faceStart = startedForResult(auth, FaceRecognitionActivity.class);
        // The form map reaches the face screen as a serializable extra and carries the corrected
        // address, not the one read from the photo.
        assertEquals("上海市浦东新区世纪大道10号",
                ((Map<?, ?>) faceStart.intent.getSerializableExtra(FaceRecognitionActivity.TAG_REAL_NAME_DATA)).get("address"));
        FaceRecognitionActivity face = Robolectric.buildActivity(FaceRecognitionActivity.class, faceStart.intent).setup().get();
        AppRunner.waitUntil(face::isFinishing);
        assertEquals("人脸识别授权校验失败", AppRunner.lastToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(face).getResultCode());
        // The cancelled result leaves auth open, and the loop drains every intent auth started to
        // show that BindBankCardActivity was never among them.
        auth.onActivityResult(faceStart.requestCode, shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());
        assertFalse(auth.isFinishing());
        for (Intent started; (started = shadowOf(auth).getNextStartedActivity()) != null; ) {
            assertFalse(String.valueOf(started.getComponent()).contains("BindBankCardActivity"));
        }
    }

    @Test
    public void formIsRefusedFieldByFieldAndAnUnreadablePhotoIsReported() throws IOException {
        AppRunner.login("310115198811223451", "abc12345");
        NameAuthActivity auth = Robolectric.buildActivity(NameAuthActivity.class).setup().get();
        AppRunner.click(auth.findViewById(R.id.next_btn));
        assertEquals("请上传身份证正面", AppRunner.lastToast());

        // photos on which nothing can be read
        for (int side : new int[]{NameAuthActivity.REQUEST_CODE_ALBUM_FACADE, NameAuthActivity.REQUEST_CODE_CHOOSE_BACK}) {
            File photo = File.createTempFile("blank", ".png");
            // With no arguments the PNG has no text chunks, so nothing can be read from it.
            write(photo, idCardPng());
            auth.onActivityResult(side, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            int slot = side == NameAuthActivity.REQUEST_CODE_ALBUM_FACADE ? 0 : 1;
            AppRunner.waitUntil(() -> !auth.alImageUrl.get(slot).isEmpty());
        }
        // The uploads succeed but nothing is read, so the screen reports a recognition failure and
        // leaves the name empty.
        AppRunner.waitUntil(() -> "证件信息识别失败，请重新拍摄".equals(AppRunner.lastToast()));
        assertTrue(auth.nameEt.getText().toString().isEmpty());

        // Each click fixes one field and reaches the next check: name, then ID number, then
        // validity period.
        AppRunner.click(auth.findViewById(R.id.next_btn));
        assertEquals("请输入身份证姓名", AppRunner.lastToast());
        auth.nameEt.setText("王强");
        AppRunner.click(auth.findViewById(R.id.next_btn));
        assertEquals("请输入身份证号码", AppRunner.lastToast());
        auth.idCardEt.setText("310115198811223451");
        AppRunner.click(auth.findViewById(R.id.next_btn));
        assertEquals("请设置证件有效期", AppRunner.lastToast());
    }

    /** Waits until the screen opens one of type for a result. */
    private static ShadowActivity.IntentForResult startedForResult(Activity from, Class<?> type) {
        // A one-element array carries the match out of the lambda, which cannot assign a local.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        AppRunner.waitUntil(() -> {
            // Intents for other screens are consumed and dropped while the loop searches for the
            // wanted one.
            while ((started[0] = shadowOf(from).getNextStartedActivityForResult()) != null) {
                if (type.getName().equals(started[0].intent.getComponent().getClassName())) {
                    return true;
                }
            }
            return false;
        });
        return started[0];
    }

    private static void write(File file, byte[] bytes) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    /** A photo of one side of an ID card: a 1x1 PNG whose text chunks hold what is printed on it. */
    private static byte[] idCardPng(String... printed) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The standard eight-byte PNG signature comes first.
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        // IHDR: width 1 and height 1 as big-endian ints, bit depth 8, colour type 2 for RGB, then
        // zero compression, filter and interlace.
        chunk(png, "IHDR", new byte[]{0, 0, 0, 1, 0, 0, 0, 1, 8, 2, 0, 0, 0});
        // Arguments come in key and value pairs; an odd count throws on printed[i + 1].
        for (int i = 0; i < printed.length; i += 2) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            text.write(printed[i].getBytes(StandardCharsets.ISO_8859_1));
            // After the keyword, iTXt needs five bytes here: a null separator, compression flag 0,
            // method 0, and null ends for an empty language tag and translated keyword. The UTF-8
            // text follows them.
            text.write(new byte[]{0, 0, 0, 0, 0});
            text.write(printed[i + 1].getBytes(StandardCharsets.UTF_8));
            chunk(png, "iTXt", text.toByteArray());
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            // One scanline: filter byte 0, then one RGB pixel 200, 200, 200, deflated in the zlib
            // format that IDAT expects.
            z.write(new byte[]{0, (byte) 200, (byte) 200, (byte) 200});
        }
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.ISO_8859_1));
        crc.update(data);
        // Each chunk is a four-byte big-endian length, the type, the data, then a CRC-32 over the
        // type and data only; IEND, for example, has length 0 and a CRC of its type alone.
        png.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        png.write(type.getBytes(StandardCharsets.ISO_8859_1));
        png.write(data);
        long c = crc.getValue();
        png.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }
}
