/*
 * Static lookup table from numeric result codes to user-facing Chinese messages, filled once when
 * the class is initialized; the abstract class only holds the map and has no instances of its own.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public abstract class ErrorCodeTable {
    /**
     * Raw map with autoboxed Integer keys, so lookups must pass an int or an Integer; a Long such
     * as 10000L matches no entry and get returns null.
     */
    public static final Map errorMessages = new HashMap();

    static {
        // Code 10000 means the request succeeded, so the table holds success results as well as
        // errors; 10035 to 10037 likewise report a successful set-home, set-company or
        // set-favorite action.
        errorMessages.put(10000, "请求成功");
        errorMessages.put(10001, "非法参数");
        errorMessages.put(10002, "缺少离线地图数据");
        errorMessages.put(10003, "地图软件未授权");
        errorMessages.put(10004, "未规划路线");
        errorMessages.put(10005, "未设置家");
        errorMessages.put(10006, "未设置公司");
        errorMessages.put(10007, "比例尺已最大");
        errorMessages.put(10008, "比例尺已最小");
        errorMessages.put(10009, "网络不畅");
        errorMessages.put(10010, "不支持的视图");
        errorMessages.put(10011, "途经点重复");
        errorMessages.put(10012, "途经点已满");
        errorMessages.put(10013, "起点错误");
        errorMessages.put(10014, "终点错误");
        errorMessages.put(10015, "途经点错误");
        errorMessages.put(10016, "路线规划失败");
        errorMessages.put(10018, "导航未启动");
        errorMessages.put(10019, "无网无数据");
        errorMessages.put(10020, "未知错误");
        errorMessages.put(10021, "城市不支持");
        errorMessages.put(10022, "道路不支持");
        errorMessages.put(10023, "未找到结果");
        errorMessages.put(10030, "回调异常");
        errorMessages.put(10031, "监听为空");
        // Entries are not added in numeric order, which is harmless because a HashMap keeps no
        // insertion order; codes 10017, 10033 and 10044 have no entry and look up as null.
        errorMessages.put(10028, "功能不支持");
        errorMessages.put(10026, "SDK初始化错误");
        errorMessages.put(10032, "请求失败");
        errorMessages.put(10024, "无权限访问");
        errorMessages.put(10025, "引擎初始化失败");
        errorMessages.put(10027, "Auto未启动");
        errorMessages.put(10029, "后台下不支持");
        errorMessages.put(10034, "执行动作取消");
        errorMessages.put(10035, "设置家成功");
        errorMessages.put(10036, "设置公司成功");
        errorMessages.put(10037, "设置普通收藏点成功");
        errorMessages.put(10038, "执行失败,当前已静音");
        errorMessages.put(10039, "执行失败,当前已恢复音量");
        errorMessages.put(10040, "GPS未定位，无法执行操作");
        errorMessages.put(10041, "请求频繁，请稍后重试");
        errorMessages.put(10042, "路线刷新失败，请稍后重试");
        errorMessages.put(10043, "没有停车场数据");
        errorMessages.put(10045, "开启避开限行失败，未设置车牌号");
        errorMessages.put(10046, "重复设置偏好");
        errorMessages.put(10047, "存在自动添加的途经点无法删除");
        errorMessages.put(10048, "当前不在导航中，无法切换主辅路");
        errorMessages.put(10049, "没有主辅路区分");
        errorMessages.put(10050, "主辅路切换失败");
        errorMessages.put(10051, "当前不在导航中，无法切换桥上桥下");
        errorMessages.put(10052, "没有桥上桥下");
        errorMessages.put(10053, "桥上桥下切换失败");
        errorMessages.put(10054, "起终点相同");
        errorMessages.put(10055, "无法透出地图比例尺");
        errorMessages.put(10056, "系统定位服务关闭");
        errorMessages.put(10057, "导航定位权限关闭");
        errorMessages.put(10058, "轨迹/位置上传权限关闭");
        errorMessages.put(10059, "不存在下一个ODD路段");
        errorMessages.put(10060, "不在NCA导航态");
        errorMessages.put(10061, "未设置家和公司");
    }
}
