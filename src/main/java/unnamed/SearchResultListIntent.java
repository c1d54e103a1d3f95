/*
 * Holds the state of a search result list (item count, scroll edges, paging, chosen item, back or
 * plan-route action) and turns it into an Intent with KEY_TYPE 12201, or exposes it as a protocol
 * model. The six-int constructor stores the raw values and also derives the model's flags from
 * them. The model constructor sets only the model and leaves the int fields at their defaults.
 * createIntent reads the model when isReady() is true, and otherwise rebuilds the same extras from
 * the int fields.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspSendSearchResultListStateModel;

public class SearchResultListIntent extends TaskBase implements IntentProvider, ProtocolModelProvider {
    /**
     * These are the raw inputs for the non-ready path of createIntent. listState 1 means top, 2
     * bottom, 3 both and any other value neither; routeType 1 means plan route and 2 means back.
     */
    public int poiNum;
    public int listState = 0;
    public int routeType = 0;
    public int currentPage;
    public int totalPage;
    public int choice;
    public RspSendSearchResultListStateModel model = new RspSendSearchResultListStateModel();

    public SearchResultListIntent(RspSendSearchResultListStateModel model) {
        this.model = model;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        return model;
    }

    @Override
    public Intent createIntent() {
        if (isReady()) {
            // With a null model the ready path returns null instead of falling back to the int
            // fields.
            if (null == model) {
                return null;
            }

            Intent intent = new Intent();
            intent.putExtra("KEY_TYPE", 12201);
            intent.putExtra("EXTRA_POINUM", model.getPoinum());
            intent.putExtra("EXTRA_BACK", model.getBack());
            intent.putExtra("EXTRA_IS_LIST_TOP", model.getIsListTop());
            intent.putExtra("EXTRA_IS_LIST_BOTTOM", model.getIsListBottom());
            intent.putExtra("EXTRA_PLAN_ROUTE", model.getPlanRoute());
            intent.putExtra("EXTRA_IS_FIRST_PAGE", model.getIsFirstPage());
            intent.putExtra("EXTRA_IS_LAST_PAGE", model.getIsLastPage());
            intent.putExtra("EXTRA_CHOICE", model.getChoice());
            return intent;
        } else {
            Intent intent = new Intent();
            intent.putExtra("KEY_TYPE", 12201);
            intent.putExtra("EXTRA_POINUM", poiNum);
            // A back action (routeType 2) puts only KEY_TYPE, EXTRA_POINUM and EXTRA_BACK and
            // leaves out the list, page and choice extras. The model path always sets all of them.
            if (routeType == 2) {
                intent.putExtra("EXTRA_BACK", true);
            } else {
                intent.putExtra("EXTRA_BACK", false);
                if (listState == 1) {
                    intent.putExtra("EXTRA_IS_LIST_TOP", true);
                    intent.putExtra("EXTRA_IS_LIST_BOTTOM", false);
                } else if (listState == 2) {
                    intent.putExtra("EXTRA_IS_LIST_TOP", false);
                    intent.putExtra("EXTRA_IS_LIST_BOTTOM", true);
                } else if (listState == 3) {
                    intent.putExtra("EXTRA_IS_LIST_TOP", true);
                    intent.putExtra("EXTRA_IS_LIST_BOTTOM", true);
                } else {
                    intent.putExtra("EXTRA_IS_LIST_TOP", false);
                    intent.putExtra("EXTRA_IS_LIST_BOTTOM", false);
                }

                if (routeType == 1) {
                    intent.putExtra("EXTRA_PLAN_ROUTE", true);
                } else {
                    intent.putExtra("EXTRA_PLAN_ROUTE", false);
                }


                // First page is an exact match on 1, so a currentPage of 0 counts as not first.
                if (currentPage == 1) {
                    intent.putExtra("EXTRA_IS_FIRST_PAGE", true);
                } else {
                    intent.putExtra("EXTRA_IS_FIRST_PAGE", false);
                }

                // Last page means no pages remain after the current one. totalPage 3 with
                // currentPage 3 gives 0 and true; currentPage 2 gives 1 and false; a currentPage
                // above totalPage gives a negative count and false.
                int pageCount = totalPage - currentPage;
                if (pageCount == 0) {
                    intent.putExtra("EXTRA_IS_LAST_PAGE", true);
                } else {
                    intent.putExtra("EXTRA_IS_LAST_PAGE", false);
                }

                intent.putExtra("EXTRA_CHOICE", choice);
            }
            return intent;
        }
    }

    /**
     * Keeps the int fields and the new model in step, so both createIntent paths give matching
     * flags for the same input.
     */
    public SearchResultListIntent(int poiNum, int choice, int listState, int routeType, int currentPage, int totalPage) {
        this.model = new RspSendSearchResultListStateModel();
        this.poiNum = poiNum;
        this.listState = listState;
        this.routeType = routeType;
        this.currentPage = currentPage;
        this.totalPage = totalPage;
        this.choice = choice;
        this.model.setPoinum(poiNum);
        this.model.setIsFirstPage(currentPage == 1);
        this.model.setIsLastPage((totalPage - currentPage) == 0);
        this.model.setChoice(choice);
        this.model.setPlanRoute(routeType == 1);
        this.model.setBack(routeType == 2);
        if (listState == 3) {
            this.model.setIsListTop(true);
            this.model.setIsListBottom(true);
        } else {
            this.model.setIsListTop(listState == 1);
            this.model.setIsListBottom(listState == 2);
        }
        // curPage and totalPage go only into the model; createIntent emits just the derived
        // first-page and last-page flags.
        this.model.setCurPage(currentPage);
        this.model.setTotalPage(totalPage);
    }
}
