/*
 * Formats eight values into one bracketed record, counts calls in the static triggerCount, logs
 * the record and hands it to GAdaCollector.
 */
package unnamed;

public abstract class IssueReporter {
    public static int triggerCount;

    public static void reportIssue(int clusionType, int clusionLevel, int key, int count, String path, String ver_mapver, String lastTBTBegin, String lastTBTCurrent) {
        String RawData="[%d][8][%d][%d][%d][%d][%s][%s][%s][%s]";
        triggerCount++;
        // For example, arguments 1, 2, 3, 4, "p", "v", "a", "b" give
        // "[100000377][8][1][2][3][4][p][v][a][b]".
        RawData=String.format(RawData,100000377,clusionType,clusionLevel,key,count,path, ver_mapver, lastTBTBegin, lastTBTCurrent);
        Logger2.log("IssueClusionCollectionUtils", "format = {?}, trigger num = {?}",RawData, triggerCount);
        //数据上报逻辑
        GAdaCollector.collectDataEx("AUTO_AL", 100000377, RawData,100);

    }
}
