/*
 * Prompts the user to capture a heap snapshot when memory runs low or grows abnormally, or
 * captures one at once without asking. The static openers put the type, the target directory or
 * file, and the policy into an Intent. onCreate works out the final .hprof path, then either calls
 * dumpHeap directly (policy 0) or shows a prompt whose right button counts down and fires dumpHeap
 * itself. dumpHeap shows a progress dialog and starts an asynchronous dump whose result toasts and
 * finishes the activity. All timers share one main-looper Handler, so onDestroy can cancel them
 * together.
 */
package com.autonavi.tools.monitor.memory;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.autonavi.tools.monitor.R;
import com.autonavi.tools.monitor.utils.Logger;
import com.autonavi.tools.monitor.utils.MonitorFileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 内存告警对话框，用于触发告警和主动抓取
 */
public class MemoryWarnDialog extends Activity {
    private static final String TAG = "MemoryWarnDialog";

    /**
     * Values of EXTRA_TYPE; only TYPE_MEMORY_LOW selects the low-memory message, and any other
     * value shows the abnormal-growth message.
     */
    private static final int TYPE_MEMORY_LOW = 0;
    private static final int TYPE_MEMORY_ABNORMALLY = 1;

    /**
     * Intent keys shared by the static openers and onCreate; a non-empty EXTRA_HPROF_FILE takes
     * precedence over EXTRA_HPROF_DIR.
     */
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_HPROF_DIR = "hprof_dir";
    private static final String EXTRA_HPROF_FILE = "hprof_file";
    private static final String EXTRA_POLICY = "policy";

    /**
     * Seconds left before the capture starts on its own, lowered once per second by the runnable
     * posted in onCreate.
     */
    private int mCountDown = 5;
    private int mType;
    private String mHprofPath;
    /**
     * Zero means capture immediately without asking; any other value shows the prompt with a
     * countdown.
     */
    private int mPolicy;
    private TextView mRigthBtn;
    /**
     * Bound to the main looper, so both the countdown and the delayed dump run on the UI thread,
     * and clearing it cancels both.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Dialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mem_dialog_memory_warn);

        mType = getIntent().getIntExtra(EXTRA_TYPE, TYPE_MEMORY_LOW);
        mHprofPath = getIntent().getStringExtra(EXTRA_HPROF_FILE);

        // When only a directory is given, a file name is built from the current time: dir
        // /sdcard/hprof becomes /sdcard/hprof/ plus a yyyyMMddHHmmss stamp plus .hprof.
        if (TextUtils.isEmpty(mHprofPath)) {
            mHprofPath = getIntent().getStringExtra(EXTRA_HPROF_DIR);
            // With neither a file nor a directory there is nowhere to write, so the activity
            // closes before any view wiring.
            if (TextUtils.isEmpty(mHprofPath)) {
                showToast("没有指定内存快照存储路径");
                finish();
                return;
            }
            if (!mHprofPath.endsWith("/")) {
                mHprofPath = mHprofPath + "/";
            }
            mHprofPath = mHprofPath + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".hprof";
        }

        mPolicy = getIntent().getIntExtra(EXTRA_POLICY, 0);

        Logger.d(TAG, "onCreate:" + mType + " " + mHprofPath + " " + mPolicy);

        // Policy 0 hides the prompt content and captures at once; the buttons and countdown are
        // never set up on this path.
        if (mPolicy == 0) {
            findViewById(R.id.content).setVisibility(View.GONE);
            dumpHeap();
            return;
        }

        TextView warnTv = findViewById(R.id.message);

        if (mType == TYPE_MEMORY_LOW) {
            warnTv.setText("检测到应用内存不足，是否抓取内存快照以便分析");
        } else {
            warnTv.setText("检测到应用内存上涨反常，是否抓取内存快照以便分析");
        }

        TextView cancelBtn = findViewById(R.id.btn_left);
        cancelBtn.setText("取消");
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mRigthBtn = findViewById(R.id.btn_right);
        mRigthBtn.setText("抓取(" + mCountDown + ")");
        mRigthBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dumpHeap();
            }
        });

        // Each tick, one second apart, lowers mCountDown; the fifth tick reaches zero and calls
        // dumpHeap instead of reposting, so capture starts about five seconds after creation
        // unless a button is pressed first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mCountDown--;
                if (mCountDown == 0) {
                    dumpHeap();
                    return;
                }
                mRigthBtn.setText("抓取(" + mCountDown + ")");
                mHandler.postDelayed(this, 1000);
            }
        }, 1000);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only logs the new request; mType and mHprofPath keep the values from the intent that
        // created the activity.
        Logger.d(TAG, "onNewIntent:" + intent.getIntExtra(EXTRA_TYPE, TYPE_MEMORY_LOW));
    }

    @Override
    protected void onDestroy() {
        // Drops a pending countdown tick or the delayed dump start; if the activity is destroyed
        // within the half-second delay, no dump begins.
        mHandler.removeCallbacksAndMessages(null);
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        super.onDestroy();
    }

    private void dumpHeap() {
        // Stops the countdown so that a button press and the timer cannot both start a capture.
        mHandler.removeCallbacksAndMessages(null);

        // The parent directory of mHprofPath must exist; if it cannot be made, the user gets a
        // toast and the activity ends without dumping.
        if (!MonitorFileUtils.mkdirs(new File(mHprofPath).getParent())) {
            showToast("hprof目录创建失败");
            finish();
            return;
        }

        // 隐藏当前弹框
        findViewById(R.id.content).setVisibility(View.GONE);

        // 展现一个不可取消的加载弹框
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage("抓取中，请不要离开");
        // Not cancelable, so back press cannot close it during the dump; only a dump callback or
        // onDestroy dismisses it.
        dialogBuilder.setCancelable(false);
        mLoadingDialog = dialogBuilder.create();
        mLoadingDialog.show();

        // The dump starts 500 ms later through the shared handler, which lets onDestroy cancel it
        // before it begins.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                HeapDump.dumpHeapAsync(mHprofPath, new HeapDump.HeapDumpCallback() {
                    @Override
                    public void onDumpSuccess() {
                        // runOnUiThread keeps the dismissal, toast and finish on the UI thread
                        // whichever thread invokes the callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                    mLoadingDialog.dismiss();
                                }
                                showToast("抓取成功，文件保存在" + mHprofPath);
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onDumpFail(final Exception e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                    mLoadingDialog.dismiss();
                                }
                                Logger.e(TAG, "dump fail", e);
                                showToast("抓取失败：" + e.getMessage());
                                finish();
                            }
                        });
                    }
                });
            }
        }, 500);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets these openers start the activity from a non-Activity context
     * such as the application.
     */
    public static void openWhenMemoryLow(Context context, String hprofDir, int policy) {
        Intent intent = new Intent(context, MemoryWarnDialog.class);
        intent.putExtra(EXTRA_TYPE, TYPE_MEMORY_LOW);
        intent.putExtra(EXTRA_HPROF_DIR, hprofDir);
        intent.putExtra(EXTRA_POLICY, policy);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openWhenMemoryAbnormally(Context context, String hprofDir, int policy) {
        Intent intent = new Intent(context, MemoryWarnDialog.class);
        intent.putExtra(EXTRA_TYPE, TYPE_MEMORY_ABNORMALLY);
        intent.putExtra(EXTRA_HPROF_DIR, hprofDir);
        intent.putExtra(EXTRA_POLICY, policy);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Captures straight into the given file with no prompt, since policy 0 takes the immediate
     * path in onCreate; the type defaults to low memory.
     */
    public static void dump(Context context, String hprofFile) {
        Intent intent = new Intent(context, MemoryWarnDialog.class);
        intent.putExtra(EXTRA_HPROF_FILE, hprofFile);
        intent.putExtra(EXTRA_POLICY, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showToast(String text) {
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
