/*
 * Drives the student and teacher body-temperature screens under Robolectric by feeding them fake
 * school-card Bluetooth advertisements. cardAdvertises builds a raw advertisement, hands it to
 * every registered legacy LE scan callback and drains the main looper, so the screen has reacted
 * by the time the next assertion runs. measuring and confirmAndCountDown step a screen through the
 * same path in order: open the scan panel, start a scan, confirm the found card and wait out the
 * countdown. The tests then send a ready reading and check the result screen, the upload to the
 * fake backend and the history list.
 */
package www.school.schoolcard;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

import www.school.schoolcard.view.BodyTemperatureActivity;
import www.school.schoolcard.view.ScanResultActivity;
import www.school.schoolcard.view.TeacherBodyTemperatureActivity;
import www.school.schoolcard.view.TeacherBodyTemperatureInfoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BodyTemperatureTest extends CardTestBase {

    /** The user allows location and Bluetooth, and Bluetooth is on. */
    @Before
    public void bluetoothIsOnAndAllowed() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter.getDefaultAdapter().enable();
    }

    /**
     * The school card's advertisement: flags, then manufacturer data holding the card number at
     * bytes 7-10, the temperature's whole part and hundredths at 16 and 17, and at 20 the flag
     * (2) that a reading is ready.
     */
    private static void cardAdvertises(long number, int whole, int hundredths, boolean ready) {
        // The bytes follow the advertising-structure format, in which a length byte counts the
        // type and data bytes after it. The flags structure at 0-2 has length 2 (type 0x01, value
        // 0x06). The manufacturer structure starts at 3 with length 26, so its type byte at 4 plus
        // 25 data bytes end at index 29, the array's last byte.
        byte[] record = new byte[30];
        record[0] = 2;
        record[1] = 0x01;
        record[2] = 0x06;
        record[3] = 26;
        record[4] = (byte) 0xFF;
        for (int i = 0; i < 4; i++) {
            // Big-endian: for i = 0 the shift is 24, so the number's highest byte lands at 7 and
            // its lowest at 10.
            record[7 + i] = (byte) (number >> (8 * (3 - i)));
        }
        record[16] = (byte) whole;
        record[17] = (byte) hundredths;
        record[20] = (byte) (ready ? 2 : 0);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice card = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(card).setName("XQ-CARD");
        ScanResult result = new ScanResult(card, ScanRecord.parseFromBytes(record), -60, SystemClock.elapsedRealtimeNanos());
        // the platform hands a legacy scan's results to its LeScanCallback so
        for (BluetoothAdapter.LeScanCallback callback : shadowOf(adapter).getLeScanCallbacks()) {
            callback.onLeScan(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
        }
        // Runs what the callbacks posted to the main thread, so the button text and countdown have
        // changed before the caller asserts on them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private BodyTemperatureActivity measuring() throws Exception {
        BodyTemperatureActivity measure = enter(cardTab(false), "体温", BodyTemperatureActivity.class);
        click(measure, R.id.tv_test_temperature);
        // The panel appears only after the click's posted work runs, so this polls instead of
        // checking once.
        waitUntil(() -> measure.findViewById(R.id.rl_scan_root).getVisibility() == View.VISIBLE);
        click(measure, R.id.tv_scan_card);
        // One button carries the whole flow: it starts a scan, reads 取消 while scanning and 我知道了
        // once a card is found.
        assertEquals("取消", text(measure, R.id.tv_scan_card));
        // the scanning picture plays
        waitUntil(() -> ((ImageView) measure.findViewById(R.id.iv_scan_status)).getDrawable() instanceof GifDrawable);
        return measure;
    }

    /** The card is found, the user confirms and holds the wrist on it through the countdown. */
    private static void confirmAndCountDown(BodyTemperatureActivity measure) {
        // A found card with no reading ready is what moves the button to 我知道了. Tapping it starts a
        // countdown at 20, and idling 21 seconds on the looper clock takes it past its end, after
        // which the countdown view is hidden.
        cardAdvertises(10010001, 36, 0, false);
        assertEquals("我知道了", text(measure, R.id.tv_scan_card));
        click(measure, R.id.tv_scan_card);
        assertEquals("20", text(measure, R.id.tv_count_down));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertEquals(View.GONE, measure.findViewById(R.id.tv_count_down).getVisibility());
    }

    @Test
    public void aNormalReadingFromTheCardIsUploadedAndShownWithTheTips() throws Exception {
        BodyTemperatureActivity measure = enter(cardTab(false), "体温", BodyTemperatureActivity.class);
        // Row 0 is the column header, its status cell reading 状态. The two seeded readings follow,
        // the first being 37.5 and marked 异常.
        RecyclerView history = loaded(measure, R.id.rl_tab, 3);
        assertEquals("状态", text(row(history, 0), R.id.tv_status));
        assertEquals("37.5", text(row(history, 1), R.id.tv_bodyTemperature));
        assertEquals("异常", text(row(history, 1), R.id.tv_status));

        click(measure, R.id.tv_test_temperature);
        waitUntil(() -> measure.findViewById(R.id.rl_scan_root).getVisibility() == View.VISIBLE);
        click(measure, R.id.tv_scan_card);
        // An advertisement from card 10020002, even with a ready reading, leaves the screen
        // scanning, so the button still reads 取消.
        cardAdvertises(10020002, 36, 50, true);
        assertEquals("取消", text(measure, R.id.tv_scan_card));
        confirmAndCountDown(measure);
        // Only after the confirmation and the countdown does a ready reading open the result
        // screen.
        cardAdvertises(10010001, 36, 50, true);

        ScanResultActivity result = follow(ScanResultActivity.class);
        // The shown value is not the raw 36 and 50 hundredths; the screen converts the reading,
        // just as 34 and 0 become 34.3 in the out-of-range test.
        assertEquals("36.8℃", text(result, R.id.tv_temperature));
        click(result, R.id.tv_upload_temperature);
        waitUntil(() -> result.findViewById(R.id.rl_prompt).getVisibility() == View.VISIBLE);
        assertEquals("体温正常", text(result, R.id.tv_title));
        // Picks the uploaded record by its bbt and its date field; the date must be today in the
        // yyyy-MM-dd form that LocalDate.toString gives.
        JsonObject stored = backend.store.first("temperatures", t -> t.has("date") && "36.8".equals(t.get("bbt").getAsString()));
        assertNotNull(stored);
        assertEquals(LocalDate.now().toString(), stored.get("date").getAsString());

        // Choosing today in the picker reloads the history, so the list grows from 3 to 4 rows and
        // the new reading sits at row 1, directly below the header.
        click(measure, R.id.rl_select_date);
        pickDay(daysAgo(0));
        waitUntil(() -> rows(history) == 4);
        assertEquals("36.8", text(row(history, 1), R.id.tv_bodyTemperature));
    }

    @Test
    public void anOutOfRangeReadingOffersToScanAgainAndTheNextScanStartsOver() throws Exception {
        BodyTemperatureActivity measure = measuring();
        confirmAndCountDown(measure);
        cardAdvertises(10010001, 34, 0, true);
        ScanResultActivity result = follow(ScanResultActivity.class);
        assertEquals("34.3℃", text(result, R.id.tv_temperature));
        // An out-of-range reading turns the upload button into 重新扫描, and tapping it closes the
        // result screen instead of uploading.
        assertEquals("重新扫描", text(result, R.id.tv_upload_temperature));
        click(result, R.id.tv_upload_temperature);
        assertTrue(result.isFinishing());

        // the next scan asks to confirm again instead of reading at once
        assertEquals("扫描校牌", text(measure, R.id.tv_scan_card));
        // After the result screen finishes, the measuring button is back at its starting text, so
        // this tap begins a fresh scan.
        click(measure, R.id.tv_scan_card);
        cardAdvertises(10010001, 36, 50, true);
        assertEquals("我知道了", text(measure, R.id.tv_scan_card));
    }

    @Test
    public void closingThePanelMidCountdownLetsTheNextScanRun() throws Exception {
        BodyTemperatureActivity measure = measuring();
        cardAdvertises(10010001, 36, 0, false);
        click(measure, R.id.tv_scan_card);
        // Five seconds in, the 20-second countdown is still running when the panel is closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        click(measure, R.id.iv_hidden_scan);
        assertEquals(View.GONE, measure.findViewById(R.id.rl_scan_root).getVisibility());

        click(measure, R.id.tv_test_temperature);
        waitUntil(() -> measure.findViewById(R.id.rl_scan_root).getVisibility() == View.VISIBLE);
        click(measure, R.id.tv_scan_card);
        cardAdvertises(10010001, 36, 0, false);
        // The interrupted countdown leaves nothing behind: the reopened panel finds the card,
        // waits for confirmation again and shows no countdown.
        assertEquals("我知道了", text(measure, R.id.tv_scan_card));
        assertEquals(View.GONE, measure.findViewById(R.id.tv_count_down).getVisibility());
    }

    @Test
    public void withoutLocationTheMeasuringDoesNotStart() throws Exception {
        // Revokes only location after the @Before grant, leaving both Bluetooth permissions in
        // place.
        shadowOf(app()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        BodyTemperatureActivity measure = enter(cardTab(false), "体温", BodyTemperatureActivity.class);
        click(measure, R.id.tv_test_temperature);
        assertEquals("请打开定位权限", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(View.GONE, measure.findViewById(R.id.rl_scan_root).getVisibility());
    }

    @Test
    public void teacherSeesTheClassReadingsAndAStudentsDay() throws Exception {
        TeacherBodyTemperatureActivity readings = enter(cardTab(true), "体温", TeacherBodyTemperatureActivity.class);
        // Row 1 holds the first student. Tapping its operating cell opens that student's day,
        // where row 0 is the header and rows 1 and 2 are an abnormal 07:50 reading and a normal
        // one.
        RecyclerView students = loaded(readings, R.id.rl_tab, 4);
        View first = row(students, 1);
        assertEquals("李小明", text(first, R.id.tv_name));
        assertEquals("37.5", text(first, R.id.tv_bodyTemperature));
        click(first.findViewById(R.id.tv_operating));
        TeacherBodyTemperatureInfoActivity info = follow(TeacherBodyTemperatureInfoActivity.class);
        RecyclerView day = loaded(info, R.id.rl_tab, 3);
        assertEquals("体温", text(row(day, 0), R.id.tv_bodyTemperature));
        assertEquals("07:50", text(row(day, 1), R.id.tv_time));
        assertEquals("异常", text(row(day, 1), R.id.tv_status));
        assertEquals("正常", text(row(day, 2), R.id.tv_status));
    }
}
