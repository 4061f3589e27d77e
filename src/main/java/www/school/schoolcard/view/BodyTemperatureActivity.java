/*
 * Shows one day's body-temperature records from a remote API as a list, and takes a new reading
 * from a nearby card device over Bluetooth LE. A date (today at start, or one picked in the wheel
 * picker) goes to requestBodyTemperatureDetail, which fills the adapter with a placeholder header
 * row placed first. The test flow checks location permission, loads a config (device names and a
 * temperature offset) and then shows the scan panel. The scan button's text serves as the flow's
 * state, and the LE callback and the countdown Handler share mIsInDownCount and mDownCountEnd.
 * Together these decide whether an advertisement is ignored, asks for confirmation, or yields a
 * reading that opens ScanResultActivity.
 */
package www.school.schoolcard.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvero.yunmall.core.net.common_callback.INetCallback;
import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.projectcore.api.ApiService;
import com.fenvero.yunmall.projectcore.base.bean.BaseObj;
import com.fenvero.yunmall.projectcore.base.bean.XKBodyTemperatureSysConfigBean;
import com.fenvero.yunmall.projectcore.base.bean.XKStuBodyTemperatureBean;
import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;
import com.fenvero.yunmall.projectcore.helper.CoreCommonUtil;
import com.fenvero.yunmall.projectcore.widget.SuperDividerItemDecoration;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import www.school.schoolcard.R;
import www.school.schoolcard.contract.IBodyTemperatureContract;

@SuppressLint("NewApi")
public class BodyTemperatureActivity extends BaseActivity<IBodyTemperatureContract.Presenter> implements IBodyTemperatureContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.rl_select_date)
    RelativeLayout rlSelectDate;
    @BindView(R.id.rl_tab)
    RecyclerView rlTab;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_testname)
    TextView tvTestname;
    @BindView(R.id.iv_scan_status)
    ImageView ivScanStatus;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.tv_scan_card)
    TextView tvScan;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.rl_scan_root)
    RelativeLayout rootScanLayout;
    @BindView(R.id.tv_scan_title)
    TextView tvScanTitle;
    /**
     * The Handler's message code for one countdown tick.
     */
    private static final int DOWN_COUNT = 0x0001;

    /**
     * Seconds left in the countdown. Each tick shows this value and then decrements it, and it
     * goes back to 20 when the countdown ends and in setInitState.
     */
    private int mCountDown = 20;

    /**
     * Each DOWN_COUNT message shows mCountDown, decrements it and queues the next tick 1000 ms
     * later while the value is still 0 or more. Starting from 20, it writes 20, 19, … 0. The
     * message that writes 0 leaves mCountDown at -1, so that same message takes the else branch
     * and hides the counter right away.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == DOWN_COUNT) {
                tvCountDown.setText(String.valueOf(mCountDown--));
                tvCountDown.setVisibility(View.VISIBLE);
                tvScan.setVisibility(View.GONE);
                // While ticks remain, mIsInDownCount is true, so onLeScan returns early for every
                // advertisement.
                if (mCountDown >= 0) {
                    mIsInDownCount = true;
                    mDownCountEnd = false;
                    ivScanStatus.setVisibility(View.GONE);
                    handler.sendEmptyMessageDelayed(DOWN_COUNT, 1000);
                } else {
                    // mDownCountEnd becomes true only here. It is the flag that lets onLeScan go
                    // on and read the temperature from the next matching advertisement.
                    ivScanStatus.setVisibility(View.VISIBLE);
                    tvCountDown.setVisibility(View.GONE);
                    mIsInDownCount = false;
                    mDownCountEnd = true;
                    mCountDown = 20;
                }
            }
        }
    };

    private String TAG = "haha";

    /**
     * Position 0 is always treated as a header. onSuccess inserts an empty bean there, and convert
     * writes column titles for it instead of item data.
     */
    private BaseQuickAdapter<XKStuBodyTemperatureBean, BaseViewHolder> mAdapter = new BaseQuickAdapter<XKStuBodyTemperatureBean, BaseViewHolder>(R.layout.bodytemperature_list_item) {
        @Override
        protected void convert(BaseViewHolder helper, XKStuBodyTemperatureBean item) {
            boolean isTitle = helper.getAdapterPosition() == 0;
            if (isTitle) {
                helper.setText(R.id.tv_bodyDate, "测量时间");
                helper.setText(R.id.tv_status, "状态");
                helper.setText(R.id.tv_bodyTemperature, "体温");
                helper.setTextColor(R.id.tv_status, getResources().getColor(R.color.E82038));
                helper.setTextColor(R.id.tv_bodyTemperature, getResources().getColor(R.color.E82038));
            }
            // Rows whose status key is 1 get color33, and every other key gets E82038. isTitle
            // comes first in the condition, so getStatus() is never called on the empty header
            // bean.
            helper.setTextColor(R.id.tv_bodyDate, isTitle || item.getStatus().getKey() == 1 ? getResources().getColor(R.color.color33) : getResources().getColor(R.color.E82038));
            helper.setTextColor(R.id.tv_bodyTemperature, isTitle || item.getStatus().getKey() == 1 ? getResources().getColor(R.color.color33) : getResources().getColor(R.color.E82038));
            helper.setTextColor(R.id.tv_status, isTitle || item.getStatus().getKey() == 1 ? getResources().getColor(R.color.color33) : getResources().getColor(R.color.E82038));
            if (!isTitle) {
                helper.setText(R.id.tv_bodyDate, item.getHour_time());
                helper.setText(R.id.tv_bodyTemperature, item.getBbt());
                helper.setText(R.id.tv_status, item.getStatus().getVal());
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bodytemperature;
    }

    /**
     * Sets up a vertical list with dividers between rows but none after the last one. The empty
     * view covers the case where no rows are set.
     */
    @Override
    protected void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("体温");
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlTab.setLayoutManager(manager);
        SuperDividerItemDecoration.Builder builder = new SuperDividerItemDecoration.Builder(this)
                .setDividerColor(getResources().getColor(R.color.E6E6E6))
                .setIsShowLastDivide(false);
        rlTab.addItemDecoration(new SuperDividerItemDecoration(builder));
        mAdapter.setEmptyView(CoreCommonUtil.getEmptyView(this));
        rlTab.setAdapter(mAdapter);
    }

    /**
     * Shows the date in the header as year-month and day, then requests that day's records,
     * sending the date formatted as yyyy-MM-dd with the login token.
     */
    private void requestBodyTemperatureDetail(Date date) {
        tvDate.setText(new SimpleDateFormat("yyyy年MM月").format(date));
        tvTestname.setText(new SimpleDateFormat("dd日").format(date));
        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<List<XKStuBodyTemperatureBean>>() {

            @Override
            public Observable<BaseObj<List<XKStuBodyTemperatureBean>>> selectApi(ApiService api) {
                return api.getBodyTemperatureDetailApi(CommonUtil.getLoginToken(), new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        }, new INetCallback<List<XKStuBodyTemperatureBean>>() {
            @Override
            public void onSuccess(List<XKStuBodyTemperatureBean> data) {
                // The header row is added only when there is at least one record, so an empty
                // result leaves no rows and the empty view appears.
                if (data != null && !data.isEmpty()) {
                    data.add(0, new XKStuBodyTemperatureBean());
                }
                mAdapter.setNewData(data);
            }
        });
    }

    /**
     * Clears the scan hint and loads today's records as the first screen.
     */
    @Override
    protected void initListenerAddData() {
        tvTips.setText("");
        requestBodyTemperatureDetail(new Date());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to the views of this activity.
        ButterKnife.bind(this);
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected IBodyTemperatureContract.Presenter getPresenter() {
        return null;
    }


    /**
     * Opens the scan panel. Without coarse location permission, it only shows a toast and returns,
     * and it does not ask for the permission.
     */
    @OnClick(2131493419)
    public void onTestTemperatureClick() {
        int locationPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (locationPermission != PackageManager.PERMISSION_GRANTED) {
            showToast("请打开定位权限");
            return;
        }

        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<XKBodyTemperatureSysConfigBean>() {

            @Override
            public Observable<BaseObj<XKBodyTemperatureSysConfigBean>> selectApi(ApiService api) {
                return api.getBodyTemperatureConfigApi(CommonUtil.getLoginToken());
            }
        }, new INetCallback<XKBodyTemperatureSysConfigBean>() {
            @Override
            public void onSuccess(XKBodyTemperatureSysConfigBean data) {
                // Stores the device names and the temperature offset through CommonUtil before the
                // panel is shown. onLeScan reads a device list and the offset back through
                // CommonUtil.
                CommonUtil.saveBtDeviceList(data.getBt_name());
                CommonUtil.saveBbt(data.getBbt_name());
                rootScanLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Hiding the panel drops any queued countdown tick first. That way the Handler cannot keep
     * updating or flip mDownCountEnd after the reset.
     */
    @OnClick(R.id.iv_hidden_scan)
    public void onIvHiddenScanClick() {
        rootScanLayout.setVisibility(View.GONE);
        handler.removeMessages(DOWN_COUNT);
        setInitState();
    }

    /**
     * Resets the scan panel whenever the activity comes back to the foreground, for example after
     * ScanResultActivity closes.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        setInitState();
    }

    /**
     * Restores the panel to its first step and sets the button text back to the value that
     * onStartScanClick treats as "start a scan".
     */
    private void setInitState() {
        // A scan starts over: no countdown running or finished.
        mIsInDownCount = false;
        mDownCountEnd = false;
        mCountDown = 20;
        tvCountDown.setVisibility(View.GONE);
        tvScanTitle.setText("连接星桥智慧校牌");
        tvScan.setText("扫描校牌");
        tvTips.setText("请将校牌设备与手机靠近并打开手机蓝牙");
        ivScanStatus.setImageResource(R.drawable.ic_scan_state_1);
        tvScan.setVisibility(View.VISIBLE);
        ivScanStatus.setVisibility(View.VISIBLE);
    }

    /**
     * The button's current text picks the action: the confirm text starts the countdown, the
     * cancel text stops the scan, and any other text starts a new scan.
     */
    @OnClick(R.id.tv_scan_card)
    public void onStartScanClick() {
        // onLeScan sets this text once the matching card is found. Pressing it starts the
        // 20-second countdown at the first tick.
        if (tvScan.getText().equals("我知道了")) {
            handler.sendEmptyMessage(DOWN_COUNT);
            tvTips.setText("测温功能已开启，请将手腕贴紧测温口20秒以上\n等待测温结果......");
            return;
        }
        // scanLeDevice(false) clears mScanning before stopScan runs, so stopScan only resets the
        // button and image and does not show the "not found" hint.
        if (tvScan.getText().equals("取消")) {
            scanLeDevice(false);
            stopScan();
            return;
        }
        ivScanStatus.setVisibility(View.VISIBLE);
        tvTips.setText("正在扫描...");
        tvScan.setText("取消");
        // Plays the scanning GIF in the status image, resized to the pixel size CommonUtil.dp2px
        // gives for 256.5 dp.
        RequestOptions options = new RequestOptions();
        options.override(CommonUtil.dp2px(256.5f));
        Glide.with(this).asGif().apply(options).load(R.drawable.ic_scaning).into(ivScanStatus);

        //开始扫描
        doDiscovery();
    }

    boolean mScanning;
    BluetoothAdapter mBluetoothAdapter;

    /**
     * Gets the adapter from the system BluetoothManager. If there is no adapter or it is off, it
     * asks the user to turn it on, but it still calls scanLeDevice(true) straight away instead of
     * waiting for the answer.
     */
    private void doDiscovery() {
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager != null) {
            mBluetoothAdapter = bluetoothManager.getAdapter();
        }
        // 打开蓝牙
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 1);
        }

        //扫描部分蓝牙设备
        scanLeDevice(true);

    }


    /**
     * When enabling, it queues stopScan to run after 100 * 1000 ms (100 seconds) and sets
     * mScanning before starting the scan. Results arrive in mLeScanCallback.
     */
    private void scanLeDevice(final boolean enable) {
        if (enable) {
            postDelayed(new Runnable() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
                public void run() {
                    stopScan();
                }
            }, 100 * 1000);
            mScanning = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {

                mBluetoothAdapter.startLeScan(mLeScanCallback);
            }
        } else {
            mScanning = false;
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    }

    /**
     * Returns at once if the views are not bound. The "not found" hint appears only when a scan
     * was still running, which is the case when the 100-second timer fires with no reading.
     */
    private void stopScan() {
        if (tvScan == null) {
            return;
        }
        tvScan.setText("扫描校牌");
        ivScanStatus.setImageResource(R.drawable.ic_scan_state_1);
        if (mScanning) {
            mScanning = false;
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
            tvTips.setText("未扫描到您的校牌");
            tvScanTitle.setText("连接星桥智慧校牌");
        }
    }

    /**
     * Both the Bluetooth-enable request and ScanResultActivity use request code 1. Either way, the
     * hint text is cleared on return.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        tvTips.setText("");
    }

    /**
     * mIsInDownCount is true while the countdown ticks. mDownCountEnd is true from the end of the
     * countdown until a reading is taken or the state is reset.
     */
    boolean mIsInDownCount = false;
    boolean mDownCountEnd = false;

    /**
     * Handles every advertisement seen during the scan. It filters by device name and card id,
     * then moves the panel through confirm, wait and read steps based on the two countdown flags.
     */
    final BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            Log.d("haha", "onLeScan:  " + device.getName() + " : device.toString()=" + device.toString());
            String deviceName = device.getName();
            // Devices with no name, or with a name not in the device list from CommonUtil, are
            // skipped.
            if (deviceName ==null || !CommonUtil.getDeviceList().contains(deviceName)) {
                return;
            }
            if (!mIsInDownCount) {
                tvTips.setText("发现校牌\n正在连接...请稍后...");
            }

            // Logs each byte of the raw advertisement, both as a decimal value and as hex.
            for (int i = 0; i < scanRecord.length; i++) {
                String hexString = Integer.toHexString(scanRecord[i]);
                Log.d("haha", "数据---[" + i + "]=" + scanRecord[i] + "，hex=" + hexString);
            }

            // The card id comes from fixed bytes of the advertisement. Only the card that matches
            // the logged-in card id, as returned by CommonUtil.getXiaoPaiId, goes on.
            String xiaoPaiId = getXiaoPaiIdByScanData(scanRecord);

            if (mIsInDownCount || !TextUtils.equals(xiaoPaiId, CommonUtil.getXiaoPaiId())) {
                return;
            }

            // The first match before any countdown puts up the confirm prompt. Pressing the button
            // then starts the countdown.
            if (!mIsInDownCount && !mDownCountEnd) {
                ivScanStatus.setImageResource(R.drawable.ic_scan_state_2);
                tvTips.setText("请将手腕紧贴测温口\n以开启测温功能");
                tvScan.setText("我知道了");
                tvScanTitle.setText("测量体温");
                return;
            }

            if (!mDownCountEnd) {
                return;
            }

            // Runs only after the countdown has ended. It returns null, and shows a hint, while
            // the card marks the value as not ready.
            String temperature = getTemperatureByScanData(scanRecord);

            // A reading that is not ready yet shows the open-temperature image and hides the
            // button, and scanning goes on until an advertisement marked ready arrives.
            if (temperature == null) {
                ivScanStatus.setImageResource(R.drawable.ic_open_temp);
                tvScan.setVisibility(View.GONE);
                return;
            }

            // Stops scanning and sets the button back before leaving, so the same reading cannot
            // open the result screen twice.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mScanning = false;
                // The reading is taken: the next scan starts again from the confirm step.
                mDownCountEnd = false;
                tvScan.setText("扫描校牌");
                ivScanStatus.setImageResource(R.drawable.ic_scan_state_1);
                mBluetoothAdapter.stopLeScan(mLeScanCallback);

                if (temperature != null) {
                    // The offset is added and the sum is rounded to one decimal with the default
                    // locale. For example, "36.50" with an offset of 0.5 becomes "37.0".
                    double bbt = Double.parseDouble(temperature);
                    Float bbtValue = CommonUtil.getBbt();
                    temperature = String.format("%.1f", bbt + bbtValue.floatValue());
                    // Sends the adjusted temperature and the card id to ScanResultActivity under
                    // the COMMON_KEY extras.
                    Intent intent = new Intent(BodyTemperatureActivity.this, ScanResultActivity.class);
                    intent.putExtra("COMMON_KEY", true);
                    intent.putExtra("COMMON_KEY1", temperature);
                    intent.putExtra("COMMON_KEY2", xiaoPaiId);
                    startActivityForResult(intent, 1);
                }
            }
        }
    };

    /**
     * Reads bytes 7 to 10 as a big-endian hex number and returns it in decimal, so leading zeros
     * drop out. For example, bytes 00 01 02 03 give "00010203", which becomes "66051". The record
     * must be at least 11 bytes long.
     */
    private String getXiaoPaiIdByScanData(byte[] scanRecord) {
        String xiaoPaiid = bytesToHex(new byte[]{scanRecord[7], scanRecord[8], scanRecord[9], scanRecord[10]});
        xiaoPaiid = Long.valueOf(xiaoPaiid, 16).toString();
        Log.d("haha", "xiaopaiid---" + xiaoPaiid);
        return xiaoPaiid;
    }

    /**
     * Byte 20 holds the readiness flag. The string index chosen for each binary length always
     * points at bit 1 (value 2).
     */
    private String getTemperatureByScanData(byte[] scanRecord) {
        // 判断温度值是否可用
        String valuePanduan = Integer.toBinaryString(scanRecord[20]);
        Log.d(TAG, "判断---toBinaryString=" + Integer.toBinaryString(scanRecord[20]));
        boolean isAvailable = false;

        // For example, 6 is "110" and its middle digit is 1, so the value is ready, while 5 is
        // "101", so it is not. Values 0 and 1, values of 16 or more, and negative bytes (which
        // give 32-digit strings) match no branch and count as not ready.
        if (valuePanduan.length() == 2) {
            isAvailable = valuePanduan.substring(0, 1).equals("1");
        } else if (valuePanduan.length() == 3) {
            isAvailable = valuePanduan.substring(1, 2).equals("1");
        } else if (valuePanduan.length() == 4) {
            isAvailable = valuePanduan.substring(2, 3).equals("1");
        }

        if (!isAvailable) {
            tvTips.setText("保持手腕紧贴测温口，\n长按校牌测温按钮读取数据......");
            return null;
        } else {
            // Byte 16 is the whole degrees and byte 17 the hundredths, padded to two digits. For
            // example, 36 and 5 give "36.05".
            String wdInt = scanRecord[16] + "";
            String boWdInt = scanRecord[17] + "";
            return wdInt + "." + (boWdInt.length() < 2 ? "0" + boWdInt : boWdInt);
        }

    }

    /**
     * Looks for the 0x02 0x15 beacon marker at offsets startByte+2 and startByte+3, trying
     * startByte from 2 to 5. If the marker is found, it logs the parsed fields together with an
     * estimated distance. If not, the loop ends with startByte at 6 and nothing is logged.
     */
    private void handleScanResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
        Log.d(TAG, "handleScanResult: " + bytesToHex(scanRecord));
        boolean isBeacon = false;
        int startByte;
        //迭代扫描到的字节
        for (startByte = 2; startByte <= 5; startByte++) {
            //算法核心：这里判断高位和低位都是0x02 0x15，是否符合Beacon协议再进行后续数据的处理
            if ((scanRecord[startByte + 2] & 0xff) == 0x02 && (scanRecord[startByte + 3] & 0xff) == 0x15) {//验证Beacon
                isBeacon = true;
                break;
            }
        }

        if (isBeacon) {
            //取设备名称
            String name = device.getName();
            //取设备mac地址
            String address = device.getAddress();
            Log.d(TAG, "onLeScan: 搜索到一个Beacon设备" + address);//打印得到的address;
            Log.d(TAG, "onLeScan: 它的名字是" + name);//打印得到的name;
            //仅仅是打印显示扫描到的Beacon的UUID，major，minor
            String uuidSringBuilder = parseBLEData(scanRecord, startByte);
            Log.d(TAG, "onLeScan: RSSI=" + rssi);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Beacon设备名称：");
            stringBuilder.append(name);
            stringBuilder.append("  MAC：");
            stringBuilder.append(address);
            stringBuilder.append("\n");
            stringBuilder.append(uuidSringBuilder);
            stringBuilder.append("    RSSI：");
            stringBuilder.append(rssi);
            stringBuilder.append(" ( ");
            stringBuilder.append(String.format("%.2f", rssi2distance(rssi)));
            stringBuilder.append(" )");
            Log.d(TAG, stringBuilder.toString());

        } else {
            //不是Beacon设备
        }

    }


    /**
     * 按照 蓝牙数据 协议，解析扫描到的数据
     *
     * @param scanRecord 广播包byte数据
     * @param startByte
     * @return
     */
    public String parseBLEData(byte[] scanRecord, int startByte) {
        // Based on the marker offset: the UUID is the 16 bytes from startByte+4, major and minor
        // are big-endian pairs at +20/+21 and +22/+23, and txPower is the signed byte at +24. For
        // example, major bytes 01 02 give 258.
        byte[] uuidBytes = new byte[16];
        System.arraycopy(scanRecord, startByte + 4, uuidBytes, 0, 16);
        String uuid = bytesToHex(uuidBytes);

        //UUID转换
        String uuidSString = parseUUID(uuid);

        //major
        int major = (scanRecord[startByte + 20] & 0xff) * 0x100 + (scanRecord[startByte + 21] & 0xff);

        //minor
        int minor = (scanRecord[startByte + 22] & 0xff) * 0x100 + (scanRecord[startByte + 23] & 0xff);

        //txPower
        byte txPower = scanRecord[startByte + 24];

        Log.d(TAG, "onLeScan: 它的UUID是" + uuidSString + "，txPower是" + txPower);
        Log.d(TAG, "onLeScan: major=" + major + "，minor=" + minor);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("UUID：");
        stringBuilder.append(uuidSString);
        stringBuilder.append("\nmajor：");
        stringBuilder.append(major);
        stringBuilder.append("    minor：");
        stringBuilder.append(minor);
        stringBuilder.append("\ntxPower：");
        stringBuilder.append(txPower);
        return stringBuilder.toString();
    }


    /**
     * 计算距离
     *
     * @param rssi RSSI =-10nLg(d) -(-59)    n=2 at freespace
     */
    public double rssi2distance(int rssi) {
        // Uses the log-distance model in the Javadoc, with a 1 m reference of -59 and n = 2, so d
        // = 10^((|rssi| - 59) / 20). An RSSI of -79 gives 10, and -59 gives 1.
        double n = 2;
        double mRssi = Math.abs(rssi);
        double power = (mRssi - 59) / (10 * n);
        return Math.pow(10, power);
    }

    /**
     * 将蓝牙的byte类型的UUID转换成String类型的UUID
     *
     * @param bytes bytes类型的UUID
     * @return String类型的UUID
     */

    public String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder("");
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xff stops negative bytes from being sign-extended. Single-digit
            // results get a leading zero, so {0x0A, 0xFF} becomes "0aff".
            int b = bytes[i] & 0xff;
            String str = Integer.toHexString(b);
            if (str.length() < 2) {
                sb.append(0);
            }
            sb.append(str);
        }
        return sb.toString();
    }

    /**
     * 将16进制的UUID转换成指定的UUID格式
     *
     * @param strUUID 16进制的UUID
     * @return 格式化的UUID
     */
    public String parseUUID(String strUUID) {

        // Only a 32-character hex string is formatted. Any other length returns an empty string.
        if (strUUID.length() != 32) {
            return "";
        }

        //按照8-4-4-4-12的顺序进行拼接
        StringBuilder sb = new StringBuilder();
        sb.append(strUUID.substring(0, 8));
        sb.append("-");
        sb.append(strUUID.substring(8, 12));
        sb.append("-");
        sb.append(strUUID.substring(12, 16));
        sb.append("-");
        sb.append(strUUID.substring(16, 20));
        sb.append("-");
        sb.append(strUUID.substring(20, strUUID.length()));

        return sb.toString();
    }


    /**
     * Stops any running LE scan when the activity leaves the foreground and sets the button back
     * to its "start a scan" text.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mScanning = false;
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
        tvScan.setText("扫描校牌");
        ivScanStatus.setImageResource(R.drawable.ic_scan_state_1);
    }

    @OnClick(R.id.rl_select_date)
    public void onRlSelectDateClicked() {
        // The picker shows only year, month and day. Choosing a date reloads the list and the
        // header labels for that day.
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                requestBodyTemperatureDetail(date);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字

                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色

                .setTitleBgColor(Color.rgb(0xff, 0xff, 0xff))//标题背景颜色
                .setBgColor(Color.rgb(0xff, 0xff, 0xff))//滚轮背景颜色

                .setLabel("年", "月", "日", "时", "分", "秒")//设置选中项的label
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvTime.show();
    }
}
