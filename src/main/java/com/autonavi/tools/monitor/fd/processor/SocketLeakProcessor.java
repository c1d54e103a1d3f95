/*
 * Handles an fd warning by writing a table of the process's socket descriptors to the configured
 * file. doProcess keeps the records whose link target's last path segment starts with "socket:",
 * asks NativeUtils for each one's local and peer address by its numeric fd, and appends one row
 * per descriptor after a header line with the pid, time and count.
 */
package com.autonavi.tools.monitor.fd.processor;

import android.os.Process;
import android.text.TextUtils;

import com.autonavi.tools.monitor.FileConfig;
import com.autonavi.tools.monitor.fd.FdRecord;
import com.autonavi.tools.monitor.utils.Logger;
import com.autonavi.tools.monitor.utils.MonitorFileUtils;
import com.autonavi.tools.monitor.utils.NativeUtils;
import com.autonavi.tools.monitor.utils.StringJoinUtils;
import com.autonavi.tools.monitor.utils.TimeUtils;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class SocketLeakProcessor implements WarningProcessor {

    private final String TAG = "SocketLeakProcessor";

    private FileConfig mFileConfig;

    public SocketLeakProcessor(FileConfig utils) {
        this.mFileConfig = utils;
    }

    /**
     * Returns without writing when no record is a socket. The header size counts every socket
     * record, including rows skipped below.
     */
    @Override
    public void doProcess(List<FdRecord> records) {
        List<FdRecord> socketRecords = new LinkedList<>();
        for (FdRecord record : records) {
            if (isSocketFd(record)) {
                socketRecords.add(record);
            }
        }

        if (socketRecords.isEmpty()) {
            return;
        }

        StringBuilder sb = new StringBuilder(1024);
        sb.append("pid=").append(Process.myPid())
                .append("  ").append(TimeUtils.formatLogTime(System.currentTimeMillis()))
                .append("  size=")
                .append(socketRecords.size())
                .append("\n");

        sb.append(StringJoinUtils.joinTitle("fd    ip    port    peerIp    peerPort"))
                .append("\n");

        for (FdRecord record : socketRecords) {
            NativeUtils.SocketInfo info;
            try {
                info = NativeUtils.getSocketInfo(Integer.parseInt(record.getFileName()));
            } catch (Exception e) {
                Logger.e(TAG, "getSocketInfo", e);
                continue;
            }

            sb.append(record.getFileName())
                    .append("   ")
                    .append(info == null || TextUtils.isEmpty(info.host) ? "0.0.0.0" : info.host)
                    .append("   ")
                    .append(info == null ? 0 : info.port)
                    .append("   ")
                    .append(info == null || TextUtils.isEmpty(info.peerHost) ? "0.0.0.0" : info.peerHost)
                    .append("   ")
                    .append(info == null ? 0 : info.peerPort)
                    .append("   ")
                    .append("\n");
        }
        sb.append("\n");
        MonitorFileUtils.write(mFileConfig, sb.toString(), 1);
    }

    /**
     * File.getName takes the last segment, so a target joined onto the fd directory, like
     * /proc/<pid>/fd/socket:..., still matches.
     */
    private boolean isSocketFd(FdRecord record) {
        String fromfile = record.getLinkFile();
        return new File(fromfile).getName().startsWith("socket:");
    }

}
