/*
 * Turns a textual description of a broadcast into a real Intent and sends it, with an optional
 * check first. doSimulate asks getSimulateProtocolId for the id written in the text under
 * KEY_TYPE. When isNeedAssert() holds, it runs the BroadcastAssert check and shows its UI. It then
 * has parseToIntentFromAction pick a pi action by that id and build the Intent from the same text
 * and version, and sendBroadcastSimulateNormal stamps that Intent and sends it through the object
 * returned by hx.a().c(). The id read from the text, not the protocolId argument, decides which
 * action runs.
 */
package com.autonavi.amapauto.protocol.simulate.simulator;

import android.content.Intent;

import com.autonavi.amapauto.protocol.simulate.assertion.BroadcastAssert;
import com.autonavi.amapauto.protocol.simulate.utils.BroadcastSimulateDataParserUtils;
import com.autonavi.amapauto.utils.Logger;

import unnamed.hx;
import unnamed.kr;
import unnamed.pi;
import unnamed.pk;
import unnamed.rm;
import unnamed.rn;
import unnamed.ro;
import unnamed.rp;
import unnamed.rr;
import unnamed.rs;
import unnamed.rt;
import unnamed.rv;
import unnamed.rx;
import unnamed.ry;
import unnamed.rz;
import unnamed.sa;
import unnamed.sd;
import unnamed.sf;
import unnamed.sg;
import unnamed.sh;
import unnamed.si;
import unnamed.sj;
import unnamed.sl;
import unnamed.sn;
import unnamed.so;
import unnamed.sp;
import unnamed.sr;
import unnamed.ss;
import unnamed.su;
import unnamed.sv;
import unnamed.sy;
import unnamed.sz;
import unnamed.ta;
import unnamed.tb;
import unnamed.td;
import unnamed.tf;
import unnamed.tg;
import unnamed.th;
import unnamed.ti;
import unnamed.tj;
import unnamed.tk;
import unnamed.tl;
import unnamed.tm;
import unnamed.to;
import unnamed.tq;
import unnamed.tr;
import unnamed.ts;
import unnamed.tt;
import unnamed.tv;
import unnamed.ty;
import unnamed.tz;
import unnamed.ua;
import unnamed.uc;
import unnamed.ud;
import unnamed.ue;
import unnamed.ug;
import unnamed.uh;
import unnamed.ui;
import unnamed.uj;
import unnamed.uk;
import unnamed.ul;
import unnamed.um;
import unnamed.un;
import unnamed.uo;
import unnamed.up;
import unnamed.uq;
import unnamed.ur;
import unnamed.uu;
import unnamed.uv;
import unnamed.uw;
import unnamed.ux;
import unnamed.uy;
import unnamed.uz;
import unnamed.va;
import unnamed.vd;
import unnamed.vi;
import unnamed.vj;
import unnamed.vk;
import unnamed.vl;
import unnamed.vo;
import unnamed.vp;
import unnamed.vq;
import unnamed.vv;
import unnamed.vw;
import unnamed.vx;
import unnamed.vz;
import unnamed.wa;
import unnamed.wc;
import unnamed.wd;
import unnamed.wf;
import unnamed.wg;
import unnamed.wi;
import unnamed.wl;
import unnamed.wm;
import unnamed.wr;
import unnamed.ws;

public class BroadcastSimulator extends AbstractSimulator {

    private static final String TAG = "[ALSimulate] BroadcastSimulator";

    /**
     * One assert instance is kept per simulator and reused by every doSimulate call that needs an
     * assertion.
     */
    BroadcastAssert broadcastAssert = new BroadcastAssert();

    /**
     * Returns the id parsed from the text by BroadcastSimulateDataParserUtils, using the separator
     * chosen for version. The protocolId argument is only parsed and compared, and a mismatch is
     * only logged. For example, text "KEY_TYPE:10027, EXTRA_OPERA:1" with a version that maps to
     * ":" yields 10027 whatever protocolId says. Text with no KEY_TYPE entry yields
     * Integer.MIN_VALUE. Any exception gives 0. Because protocolId is parsed first, a non-numeric
     * protocolId gives 0 before the text is read, and a non-numeric KEY_TYPE value also gives 0.
     */
    @Override
    public int getSimulateProtocolId(String intentString, String protocolId, String version) {
        int protocolIdFromContent = 0;
        try {
            int protocolIdInt = Integer.parseInt(protocolId);
            protocolIdFromContent = BroadcastSimulateDataParserUtils.parseSimulateProtocolId(intentString, version);
            Logger.d(TAG, "getSimulateProtocolId protocolIdFromContent = {?}, protocolIdInt = {?}", protocolIdFromContent, protocolIdInt);
            if (protocolIdInt != protocolIdFromContent) {
                Logger.d(TAG, "protocolIdInt != protocolIdFromContent");
            }
        } catch (Exception ex) {
            Logger.d(TAG, "getSimulateProtocolId ex = {?}",
                    ex != null ? ex.toString():"null");
        }

        return protocolIdFromContent;
    }

    //具体模拟函数
    @Override
    public boolean doSimulate(String intentString, String protocolId, String version) {

        // The id is resolved once and shared by the assertion and the Intent build, so both see
        // the same value. The method returns true even when no action matches or nothing is sent.
        int protocolIdFromContent = getSimulateProtocolId(intentString, protocolId, version);

        if (isNeedAssert()) {
            Logger.d(TAG, "doSimulate isNeedAssert");
            // The assertion receives the parsed id as a decimal string rather than the caller's
            // protocolId, and it runs before the broadcast goes out.
            broadcastAssert.doAssert(intentString, "" + protocolIdFromContent, version);
            broadcastAssert.showAssertUI();
        }

        Intent intent = parseToIntentFromAction(protocolIdFromContent, intentString, version);
        // The Intent may be null at this point; the send method checks for that before sending.
        sendBroadcastSimulateNormal(intent);
        return true;
    }

    /**
     * Maps the id to a newly created pi action and asks it for the Intent. Some ids share one
     * action class, such as 10011, 10012 and 10013. A fresh instance is made on each call, so no
     * action state carries over from one simulation to the next.
     */
    private Intent parseToIntentFromAction(int protocolIdFromContent, String intentString, String version) {
        Intent intent = null;
        pi baseProcotolAction = null;
        switch (protocolIdFromContent) {
            case 10003:
                baseProcotolAction = new uo();
                break;
            case 10004:
                baseProcotolAction = new ud();
                break;
            case 10005:
                baseProcotolAction = new rz();
                break;
            case 10006:
            case 10053:
                baseProcotolAction = new ry();
                break;
            case 10007:
                baseProcotolAction = new sf();
                break;
            case 10008:
                baseProcotolAction = new uv();
                break;
            case 10009:
                baseProcotolAction = new uh();
                break;
            case 10010:
                baseProcotolAction = new sp();
                break;
            case 10011:
            case 10012:
            case 10013:
                baseProcotolAction = new un();
                break;
            case 10014:
                baseProcotolAction = new ui();
                break;
            case 10017:
                baseProcotolAction = new pk();
                break;
            case 10018:
            case 10073:
                baseProcotolAction = new wa();
                break;
            case 10021:
                baseProcotolAction = new tg();
                break;
            case 10023:
                baseProcotolAction = new vx();
                break;
            case 10024:
                baseProcotolAction = new vq();
                break;
            case 10027:
                baseProcotolAction = new ua();
                break;
            case 10028:
                baseProcotolAction = new uj();
                break;
            case 10029:
            case 10077:
                baseProcotolAction = new ta();
                break;
            case 10031:
                baseProcotolAction = new tr();
                break;
            case 10032:
                baseProcotolAction = new sg();
                break;
            case 10034:
                baseProcotolAction = new tv();
                break;
            case 10036:
                baseProcotolAction = new vw();
                break;
            case 10037:
                baseProcotolAction = new vv();
                break;
            case 10038:
                baseProcotolAction = new ro();
                break;
            case 10039:
                baseProcotolAction = new tz();
                break;
            case 10040:
                baseProcotolAction = new rr();
                break;
            case 10044:
                baseProcotolAction = new uu();
                break;
            case 10045:
                baseProcotolAction = new wi();
                break;
            case 10047:
                baseProcotolAction = new ug();
                break;
            case 10048:
                baseProcotolAction = new wf();
                break;
            case 10049:
            case 12402:
                baseProcotolAction = new tf();
                break;
            case 10050:
                baseProcotolAction = new wr();
                break;
            case 10052:
                baseProcotolAction = new sh();
                break;
            case 10055:
                baseProcotolAction = new si();
                break;
            case 10057:
                baseProcotolAction = new vp();
                break;
            case 10058:
                baseProcotolAction = new wc();
                break;
            case 10061:
                baseProcotolAction = new ts();
                break;
            case 10062:
                baseProcotolAction = new tt();
                break;
            case 10064:
            case 12006:
                baseProcotolAction = new ws();
                break;
            case 10068:
                baseProcotolAction = new uz();
                break;
            case 10070:
                baseProcotolAction = new uw();
                break;
            case 10071:
                baseProcotolAction = new ue();
                break;
            case 10076:
                baseProcotolAction = new so();
                break;
            case 10078:
                baseProcotolAction = new um();
                break;
            case 10081:
                baseProcotolAction = new ul();
                break;
            case 10101:
            case 10102:
                baseProcotolAction = new wd();
                break;
            case 10104:
                baseProcotolAction = new th();
                break;
            case 10105:
                baseProcotolAction = new tj();
                break;
            case 10106:
                baseProcotolAction = new tl();
                break;
            case 10107:
                baseProcotolAction = new tk();
                break;
            case 10109:
                baseProcotolAction = new rv();
                break;
            case 10116:
                baseProcotolAction = new su();
                break;
            case 10118:
                baseProcotolAction = new sv();
                break;
            case 10120:
                baseProcotolAction = new ti();
                break;
            case 11001:
                baseProcotolAction = new to();
                break;
            case 11002:
                baseProcotolAction = new wg();
                break;
            case 11003:
                baseProcotolAction = new sz();
                break;
            case 12004:
            case 13005:
                baseProcotolAction = new uc();
                break;
            case 12007:
                baseProcotolAction = new wm();
                break;
            case 12011:
                baseProcotolAction = new rx();
                break;
            case 12012:
                // Unlike 10009, which uses the no-argument uh, this id builds uh with the argument
                // 2.
                baseProcotolAction = new uh(2);
                break;
            case 12013:
                baseProcotolAction = new sn();
                break;
            case 12100:
                baseProcotolAction = new ur();
                break;
            case 12104:
                baseProcotolAction = new sa();
                break;
            case 12106:
                baseProcotolAction = new tb();
                break;
            case 12107:
                baseProcotolAction = new rs();
                break;
            case 12108:
                baseProcotolAction = new va();
                break;
            case 12109:
                baseProcotolAction = new rp();
                break;
            case 12111:
                baseProcotolAction = new sl();
                break;
            case 12112:
                baseProcotolAction = new sj();
                break;
            case 12114:
                baseProcotolAction = new rm();
                break;
            case 12201:
                baseProcotolAction = new vz();
                break;
            case 12202:
                baseProcotolAction = new tm();
                break;
            case 12203:
            case 12301:
                baseProcotolAction = new uk();
                break;
            case 12204:
                baseProcotolAction = new wl();
                break;
            case 12401:
                baseProcotolAction = new ss();
                break;
            case 12403:
                baseProcotolAction = new vd();
                break;
            case 12404:
                baseProcotolAction = new up();
                break;
            case 13001:
                baseProcotolAction = new ty();
                break;
            case 13014:
                baseProcotolAction = new sy();
                break;
            case 13020:
                baseProcotolAction = new rt();
                break;
            case 13021:
                baseProcotolAction = new vo();
                break;
            case 13022:
                baseProcotolAction = new vk();
                break;
            case 13023:
                baseProcotolAction = new vi();
                break;
            case 13024:
                baseProcotolAction = new vj();
                break;
            case 13025:
                baseProcotolAction = new vl();
                break;
            case 13027:
                baseProcotolAction = new td();
                break;
            case 13029:
                baseProcotolAction = new tq();
                break;
            case 13030:
                baseProcotolAction = new uq();
                break;
            case 13032:
                baseProcotolAction = new rn();
                break;
            case 13035:
                baseProcotolAction = new sd();
                break;
            case 13037:
                baseProcotolAction = new sr();
                break;
            case 20202:
                baseProcotolAction = new ux();
                break;
            case 90001:
                baseProcotolAction = new uy();
                break;
            // Ids without a case, including 0 and Integer.MIN_VALUE from a failed parse, leave the
            // action null, so null is returned.
            default:
                break;
        }

        // A null result here leads sendBroadcastSimulateNormal to log and skip sending.
        if (baseProcotolAction != null) {
            intent = baseProcotolAction.parseToSimulateIntent(intentString, version);
        } else {
            Logger.d(TAG, "parseToIntentFromAction null == baseProcotolAction");
        }

        return intent;
    }

    /**
     * Hands the Intent to kr.a() exactly as given, without the action and SIMULATE_SOURCE extra
     * that sendBroadcastSimulateNormal adds.
     */
    public void sendBroadcastSimulateWithChannel(Intent intent) {
        kr.a().sendBroadcast(intent);
    }

    /**
     * Sends only when hx.a().c() is non-null and the Intent is non-null. Otherwise it only logs,
     * so a failed parse never reaches sendBroadcast.
     */
    public void sendBroadcastSimulateNormal(Intent intent) {
        Logger.d(TAG, "broadcastSimulateNormal");
        if (hx.a().c() != null) {
            // The log argument checks for both a null Intent and null extras, so building the
            // message cannot throw.
            Logger.d(TAG, "broadcastSimulateNormal sendBroadcast intent.getExtras() = {?}", intent != null?(intent.getExtras() != null?intent.getExtras().toString():"null"):"intent=null");
            if (intent != null) {
                // The action is overwritten here, replacing any action the pi action set.
                // SIMULATE_SOURCE with the value ALSelf is added to every Intent sent this way.
                intent.setAction("AUTONAVI_STANDARD_BROADCAST_RECV");
                intent.putExtra("SIMULATE_SOURCE", "ALSelf");
                hx.a().c().sendBroadcast(intent);
            }
        } else {
            Logger.d(TAG, "broadcastSimulateNormal Error context == null, intent={?}", intent!=null?intent.toString():"null");
        }
    }

    /**
     * Adds nothing beyond the parent's teardown; broadcastAssert is left untouched.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
