/*
 * Moves one uploaded city's files into place under a data directory. For each file listed by the
 * ATUploadCityDataItem, copyFiles takes the received copy at dataPath/fileType/fileName.hptemp. It
 * deletes whatever is at dataPath/fileType/fileName, then renames the temporary file onto that
 * name. isInsideDataPath checks both paths first.
 */
package com.autonavi.auto.remote.service;

import com.autonavi.auto.offline.util.OfflineFileUtil;
import com.autonavi.auto.remote.model.ATUploadCityDataFile;
import com.autonavi.auto.remote.model.ATUploadCityDataItem;

import java.io.File;
import java.io.IOException;

public class HotSpotDataItem {
    private ATUploadCityDataItem mCityDataItem;
    private String mDataPath;

    public interface IHotSpotDataUpdateInterface {
        void onFailed(ATUploadCityDataItem item);

        void onFinished(ATUploadCityDataItem item);
    }

    public HotSpotDataItem(ATUploadCityDataItem item, String dataPath, IHotSpotDataUpdateInterface callback) {
        this.mCityDataItem = item;
        this.mDataPath = dataPath;
    }

    public void startCopyFile() {
    }

    public void copyFiles() {
        for (int i = 0; i < this.mCityDataItem.getUploadFiles().size(); i++) {
            ATUploadCityDataFile uploadFile = this.mCityDataItem.getUploadFiles().get(i);
            File srcFilePath = new File(this.mDataPath + File.separator + uploadFile.getFileType() + File.separator + uploadFile.getFileName() + ".hptemp");
            File md5FilePath = new File(this.mDataPath + File.separator + uploadFile.getFileType() + File.separator + uploadFile.getFileName());
            // A file type or name with ".." segments can resolve outside mDataPath. Such an entry
            // is skipped, and the loop goes on with the next file.
            if (!isInsideDataPath(srcFilePath) || !isInsideDataPath(md5FilePath)) {
                continue;
            }
            File filePath = md5FilePath.getParentFile();
            if (filePath != null) {
                filePath.mkdirs();
            }
            OfflineFileUtil.deleteFile(md5FilePath);
            OfflineFileUtil.renameFile(srcFilePath, md5FilePath);
            OfflineFileUtil.deleteFile(srcFilePath);
        }
    }

    private boolean isInsideDataPath(File file) {
        try {
            // Canonical paths resolve ".." and symbolic links before the compare. The trailing
            // separator stops a sibling such as /data2 from matching a base of /data. An
            // IOException counts as outside.
            String base = new File(this.mDataPath + File.separator).getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
}
