/*
 * Turns a broadcast intent into one of two native operations and, for card type 3, builds the
 * reply intent from search results. The intent constructor fills type, cardType, searchMode and
 * maxCount. When the intent matches no case, type stays -1 and execute answers with a failed
 * ALResponeData (code 10001) instead of calling native code.
 */
package unnamed;

import android.content.Intent;
import android.os.BaseBundle;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.SearchResultData;

public class HomeCompanyTipAction extends BaseAction implements IntentProvider {
   /**
    * -1 marks an unrecognised request; 2 also marks a cancel, which execute turns into the cancel
    * flag for card type 3.
    */
   public int type = -1;
   public int cardType;
   public int searchMode;
   public int maxCount;

   public HomeCompanyTipAction() {
   }

   public HomeCompanyTipAction(Intent intent) {
      int paramKeyType = intent.getIntExtra("KEY_TYPE", 0);
      int result;
      if (12004 == paramKeyType) {
         // A true flag gives result 1 and type 1, false gives result 0 and type 2; the logged
         // value is result XOR 1, so 0 for true and 1 for false.
         result = intent.getBooleanExtra("EXTRA_HOME_OR_COMPANY_WHAT", false) ? 1 : 0;
         this.type = result != 0 ? 1 : 2;
         StatisticsLog.logBroadcastParam(12004, -1, result ^ 1);
      } else if (13005 == paramKeyType) {
         BaseBundle extras = intent.getExtras();
         // Without extras every field keeps its default, so type stays -1 and execute reports
         // failure.
         if (extras == null) {
            return;
         }

         this.cardType = extras.getInt("CARD_TYPE");
         // A cancel is checked before the card type, so a cancelled card type 3 sets type 2,
         // leaves searchMode and maxCount at 0 and does not wait for a result.
         if (1 == intent.getIntExtra("IS_CANCEL", 0)) {
            this.type = 2;
         } else if (this.cardType == 4) {
            intent.getIntExtra("DEST", 0);
            // For card type 4 the type comes straight from IS_START_NAVI, defaulting to 0.
            this.type = intent.getIntExtra("IS_START_NAVI", 0);
         } else if (this.cardType == 3) {
            this.type = 0;
            this.searchMode = extras.getInt("EXTRA_SEARCHTYPE");
            this.maxCount = extras.getInt("EXTRA_MAXCOUNT");
            // Only this path waits for a result, which createIntent later turns into the reply.
            this.setWaitForResult(true);
         }
      }

   }

   /**
    * Returns null until response data exists. Search modes 0, 1 and 2 map to response types 10042,
    * 10043 and 10057, and any other mode keeps the default 10043. Type 10057 writes results
    * through putSearchResult; the others write JSON plus a result code.
    */
   @Override
   public Intent createIntent() {
      SearchResultData searchResultData = (SearchResultData)this.getResponseData();
      if (searchResultData == null) {
         return null;
      } else {
         Logger2.log("MessageComponentOperateAction", "pareseToIntent searchMode={?}", searchResultData.getSearchMode());
         int responseType = 10043;
         switch(searchResultData.getSearchMode()) {
         case 0:
            responseType = 10042;
            break;
         case 1:
            responseType = 10043;
            break;
         case 2:
            responseType = 10057;
         }

         this.setResponseType(responseType);
         Intent intent = new Intent();
         if (responseType == 10057) {
            SearchJsonUtils.putSearchResult(4, searchResultData, intent);
         } else {
            intent.putExtra("EXTRA_RESULT", SearchJsonUtils.searchResultToJson(searchResultData));
            intent.putExtra("SEARCH_RESULT_CODE", BaseAutoSearchAction.getResultCodeFromResult(searchResultData));
         }

         return intent;
      }
   }

   /**
    * For card type 3 the cancel flag is 1 only when type is 2, e.g. an intent with IS_CANCEL 1 and
    * CARD_TYPE 3. Every other card type passes type to the native call unchanged.
    */
   @Override
   public void execute() {
      ALResponeData aLResponeData;
      if (-1 == this.type) {
         aLResponeData = new ALResponeData();
         aLResponeData.isSuccessed = false;
         aLResponeData.resultCode = 10001;
         aLResponeData.requestALId = this.getRequestId();
         NewProtocolManager.getInstance().responseALCallback(aLResponeData);
      } else {
         Logger2.log("MessageComponentOperateAction", "type={?}, mSearchMode={?}, mMaxCount={?}", this.type, this.searchMode, this.maxCount);
         if (this.cardType == 3) {
            int cancel = 0;
            if (this.type == 2) {
               cancel = 1;
            }

            AndroidProtocolExe.nativeOilLowRemindOpera(this.getRequestId(), cancel, this.searchMode, this.maxCount);
         } else {
            AndroidProtocolExe.nativeOperaHomeCompanyTip(this.getRequestId(), this.type);
         }
      }

   }

   /**
    * True when type is 1, which the 12004 path sets for a true flag and card type 4 sets when
    * IS_START_NAVI is 1.
    */
   @Override
   public boolean isHome() {
      return this.type == 1;
   }
}
