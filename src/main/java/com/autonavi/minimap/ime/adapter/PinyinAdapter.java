/*
 * Drives pinyin entry for the soft keyboard. Letter keys grow mInputText and the composing string.
 * afterTextChanged then feeds each new character, or a backspace, to the PinyinManager singleton
 * and keeps the returned candidate count. Choosing a candidate either swaps its syllable for the
 * word and advances mLastFixed, caching the pick so delete can undo it, or commits the whole
 * string, saves it as a used word and loads association words into mCandidates. finishPinyin
 * clears this adapter state and resets the manager together, so the two stay in step.
 */
package com.autonavi.minimap.ime.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;

import com.autonavi.minimap.ime.control.AutoInputControl;
import com.autonavi.minimap.ime.listener.InputAdapterTypeInterface;
import com.autonavi.minimap.ime.manager.PinyinManager;
import com.autonavi.minimap.ime.model.AutoInputKeyCode;
import com.autonavi.minimap.ime.utils.ImeLog;
import com.autonavi.minimap.ime.utils.KeyCodeUtils;
import com.autonavi.minimap.ime.utils.Utils;
import com.iflytek.inputmethod.model.AImeKeyGetResultItem;

import java.util.ArrayList;
import java.util.List;

public class PinyinAdapter extends BaseInputAdapter {


	/**
	 * 输入内容,包含未确定内容
	 */ 
	final private StringBuilder mInputText = new StringBuilder();
	/**
	 * 提交显示的拼音
	 */
	private StringBuilder mComposingText = new StringBuilder();
	/**
	 * Length of the composing-text prefix already replaced by chosen words; everything past it is
	 * still pinyin letters.
	 */
	private int mLastFixed = 0; 
	/**
	 * 候选字个数
	 */
	private int mCandidataNum = 0;
	/**
	 * Association words loaded after a commit; they are used only while mCandidataNum is 0.
	 */
	private String[] mCandidates;
	/**
	 * 选择联想词标志
	 */
	private boolean mIsChooseMoreCanWord = false;
	/**
	 * 撤销键
	 */
	private boolean mIsDelPinyin;
	/**
	 * 选择联想词不能退格
	 */
	private boolean mIsCandDel;
	/**
	 * 可撤销的待选字
	 */
	private List<AImeKeyGetResultItem> mCanSelectedCache = new ArrayList<AImeKeyGetResultItem>();
	
	/**
	 * 构造器
	 * @param context
	 */
	public PinyinAdapter(Context context, AutoInputControl autoInputControl, InputAdapterTypeInterface inputAdapterTypeInterface) {
		super(context,autoInputControl,inputAdapterTypeInterface);
		init();
	}
	
	/**
	 * 初始化
	 */
	private void init() {
        // Soft key 115 starts unselected, which routes letters into pinyin rather than upper case,
        // and key 165 stays disabled until something is typed.
        setSoftKeySelected(115, false);
        setSoftKeyEnabled(165, false);
		
		getInputCandidateList(1);
		
		initInputAdapter(1);
		
		// The adapter is attached only when the list is non-null after the calls above.
		if (mCandidateList != null) {
			mCandidateList.setAdapter(this);
		}
	}

	@Override
	public int getCandidateCount() {
	    // Pinyin candidates win; association words are counted only when the manager reports none.
	    if(mCandidataNum > 0){
	    	return mCandidataNum;
	    } else if (mCandidates != null) {
			return mCandidates.length;
		}
	    return 0;
	}
	
	@Override
	public boolean prepareHandleDeleteKeyEvent(){
		
		/*先处理待文中内容的删除，如果待文内容无法删除，则处理上屏和编辑文本的删除*/
		boolean isWaiting = (!TextUtils.isEmpty(mInputText) && !TextUtils.isEmpty(mComposingText))
						? true : false;
		boolean isComposing = true;
		
		//如果存在待文字词，假如挑了多词忽略，继续处理
		// (1)假如有前缀长度往删除，在选词区显示之前候选词
		if (isWaiting || getCandidateCount() <= 0) {
			isComposing = false;
			if (mCanSelectedCache.isEmpty()) {
				// (2)假如没有前缀，直接进行单字搜索
				isComposing = false;
			} else if (mLastFixed > 0) {
				// 有可用候选缓存， 可以往回一个候选缓存
				AImeKeyGetResultItem word = mCanSelectedCache.get(mCanSelectedCache.size() - 1);
				// 取消, 按照选择列表顺序
				mCanSelectedCache.remove(word);
				// Undo the latest pick: with composing 北京 after choosing it for 'beijing',
				// mLastFixed is 2 and the text length is 2, so substring(0,0) + 'beijing' +
				// substring(2) rebuilds 'beijing' and mLastFixed returns to 0.
				String syllable = word.getSyllable().toLowerCase();
				String text = word.getText();
				
				// 重建compose
				// 去掉前选的， 返回之前的拼音
				String compose = mComposingText.substring(0, mLastFixed - text.length()) + syllable
						+ mComposingText.substring(mLastFixed);
				mComposingText.delete(0, mComposingText.length());
				mComposingText.append(compose);
				// Makes afterTextChanged re-search the whole composing string instead of a single
				// key.
				mIsCandDel = true;
				
				mAutoInputControl.setComposingText(mComposingText, 1);
				mLastFixed -= text.length();
				isComposing = true;
			}
		}
		
		if (!isComposing) {
			if (!TextUtils.isEmpty(mComposingText)) {
				mComposingText.deleteCharAt(mComposingText.length() - 1); 
			} 
			if (!TextUtils.isEmpty(mInputText)) {
				// Makes the next afterTextChanged send a backspace to the manager.
				mIsDelPinyin = true;
				mInputText.deleteCharAt(mInputText.length() - 1); 
			} 
		}
		
		// True means the undo consumed the delete key.
		return isComposing;
	}
	
	
	@Override
	public String getCandidate(int index) {	
		if(mCandidataNum > 0){ 
			// For index 0 only, the leading part shared with the composing text (from
			// Utils.getMaxString) is cut off when the candidate starts with it and is longer, so
			// just the new part shows.
			String candidate = PinyinManager.getInstance().getCandidate(index); 
			// 去掉和前边相同的字, 重建翻译
			String same = Utils.getMaxString(candidate,  
					mComposingText.toString()); 
			if(candidate != null){   
				if (same != null && same.length() > 0 
						&& same.equals(candidate.substring(0, same.length()))) {    
					boolean hasRemainder = same.length() < candidate.length();
					if (index == 0 && hasRemainder) {
						ImeLog.d("auto_input", "PinyinAdapter getCandidate over1");
						candidate = candidate.substring(same.length());
					}	 
				}  
			}
			return candidate;
		} else if (mCandidates != null && mCandidates.length > 0) {
			// Out-of-range indices give null rather than throwing.
			if (index < 0 || index >= mCandidates.length) {
				return null;
			}
			return mCandidates[index];
		} else {
			// With no candidates of either kind, the list count is refreshed and null returned.
			notifyCandidateNumChanged();
		}
		return null;
	}
	
	@Override
	public void onCandidateSelected(int index, String candidate) {	
		// A null candidate commits the composing text as typed.
		if(candidate == null) {  
			if (mComposingText != null) { 
				setSoftKeyEnabled(115, true);
				setSoftKeyEnabled(165, false);
				commitText(mComposingText);
			}
			return;
		}
		
		//选词操作
		AImeKeyGetResultItem word = PinyinManager.getInstance().getCandidateInfo(index);
		// 传入想提交的文本至决策池，并解码推荐文本，支持多次选词
		mCandidataNum =  PinyinManager.getInstance().chooseCanWord(index);
		
		//继续选词操作
		if( mCandidataNum > 0 && word != null ) { 
			String syllable = word.getSyllable();
			// 用选中的词替换对应的拼音
			int textLen = word.getText().length();
			
			int lens = syllable.length();
			// The syllable right after the fixed prefix is replaced: 'beijingdaxue' with 北京
			// (syllable length 7) becomes '北京daxue' and mLastFixed goes from 0 to 2.
			mComposingText.replace(mLastFixed, mLastFixed + lens, candidate);
			mLastFixed += textLen; 
			// 重建编码视图, 没有结束才更新
			mIsChooseMoreCanWord = true;
			mAutoInputControl.setComposingText(mComposingText, 1);
			// Kept so prepareHandleDeleteKeyEvent can restore the syllable later.
			mCanSelectedCache.add(word);
			// 不应该清除之前需要选择的候选词, 以后需要重新回到上一步
		} else {
			// 提交候选词结束后，清空输入的拼音内容 
			mComposingText.replace(mLastFixed, mComposingText.length(), candidate);
			PinyinManager.getInstance().saveUseWord(mComposingText.toString());
			mAutoInputControl.commitText(mComposingText);
			setSoftKeyEnabled(115, true);
			setSoftKeyEnabled(165, false);
			finishPinyin();
			
			// Loaded after finishPinyin, which would otherwise null them.
			mCandidates = PinyinManager.getInstance().associateWord(getEditTextContent(), false);
			if(mCandidates == null || mCandidates.length <= 0){
				notifyCandidateNumChanged();
			}
		}
		
		notifyCandidatesChanged();  
	}

	@Override
	public void input(AutoInputKeyCode keyCode) {
		if (keyCode == null)
			return;
		int code = keyCode.getKeyCode();

		// Space picks the first candidate while pinyin is pending; with nothing pending it drops
		// association words and types a space.
		if (KeyCodeUtils.isSpaceKey(code)) {
			if (mCandidataNum > 0) {
				onCandidateSelected(0,
						getCandidate(0));
			} else if (mComposingText != null && mComposingText.length() > 0) {
				onCandidateSelected(0,
						getCandidate(0));
			}else{
				if(mCandidates != null && mCandidates.length > 0){ 
					mCandidates = null;
				}
				mAutoInputControl.commitText(" ");
				notifyCandidatesChanged();
			}
		} else if (KeyCodeUtils.isDelKey(code)) {
			// Runs after the delete was applied; once either buffer is empty all pinyin state is
			// reset, otherwise key 165 stays enabled.
			if (TextUtils.isEmpty(mInputText) || TextUtils.isEmpty(mComposingText)) {
                setSoftKeyEnabled(115, true);
                setSoftKeyEnabled(165, false);
				if (mCandidataNum <= 0) {
					notifyCandidateNumChanged();
				}
	    	    reset();
	    	} else {
        		setSoftKeyEnabled(165, true);
        	}
			
			if (TextUtils.isEmpty(mComposingText)) {
				mInputText.delete(0, mInputText.length());
			}
			notifyCandidatesChanged();
		} else if (code == 165 || code == KeyEvent.KEYCODE_ENTER) {  
			//键盘回车
			if (TextUtils.isEmpty(mComposingText)) {  
				// 没有拼音时，将选区收起到末尾
				if (mAutoInputControl.getEditText() != null) {
					// With no pinyin, enter only collapses a selection to its end.
					int start = mAutoInputControl.getEditText().getSelectionStart();
					int end = mAutoInputControl.getEditText().getSelectionEnd();
					if (end > start) {
						mAutoInputControl.setSelection(end, end);
					}
				}
				return;
			}
			
			// Falls back to 1 when the control reports -1.
			int pos = 1;
			if(mAutoInputControl.getCursorPos() != -1){
				pos = mAutoInputControl.getCursorPos(); 
			}
			
			// Enter commits the raw letters, not a candidate.
			mAutoInputControl.commitText(mComposingText);
			mAutoInputControl.setSelection(pos, pos);

            setSoftKeyEnabled(115, true);
            setSoftKeyEnabled(165, false);
        	// 回车重置候选列表
        	if (mCandidataNum <= 0) { 
				notifyCandidateNumChanged();
			}
			notifyCandidatesChanged();  
			return;
		} else if (KeyCodeUtils.isCapsLockKey(code)) {
			//软键盘小写字母大写转化
		    if (isSoftKeySelected(code)) {
		        // Caps flips the layout between case 0 and 2 along with the key's selected state,
		        // which below decides whether letters go to pinyin.
		        setSoftKeyUpperOrLower(0);
		        setSoftKeySelected(code, false);
		    } else {
	            setSoftKeyUpperOrLower(2);
	            setSoftKeySelected(code, true);
	        }
		}
		//软键盘大写字母
		if (KeyCodeUtils.isUpperLetter(code))  {
			// Letter keys are offsets from 29, so code 29 gives 'a' and 31 gives 'c'.
			char letter = (char) (code - 29 + 'a');
        	if(isSoftKeySelected(115)) {  
        		letter = (char) (letter + 'A' - 'a'); //转换大写
        		// Upper-case letters skip pinyin: inserted at the pinyin position when it lies
        		// inside both the text and the composing buffer, otherwise appended, then
        		// committed with the cursor moved one past.
        		int pos = mAutoInputControl.getPinYinPos();
        		if (pos == -1 || pos >= mAutoInputControl.getTextLength() || pos >= mComposingText.length()) {
        			mComposingText.append(letter);
        		} else {
        			mComposingText.insert(pos, letter);
        		}
        		int cursor = 1;
        		if (mAutoInputControl.getCursorPos() != -1) {
        			cursor = mAutoInputControl.getCursorPos();
        		}

        		mAutoInputControl.commitText(mComposingText);
        		mAutoInputControl.setSelection(cursor + 1, cursor + 1);
        		notifyCandidatesChanged();
                notifyCandidateNumChanged();
        	} else {
    			mInputText.append(letter);
    			if (mInputText.length() > 0) {
    				setSoftKeyEnabled(165, true);
    			}
        		mComposingText.append(letter);
        		int cursor = 1; 
        		if (mAutoInputControl.getCursorPos() != -1) {
        			cursor = mAutoInputControl.getCursorPos();
        		}

        		// Only shows the composing text; the search for the new letter happens in
        		// afterTextChanged.
        		mAutoInputControl.setComposingText(mComposingText, 1);
        		if (mAutoInputControl.getInputConnection() != null) {
        			mAutoInputControl.setSelection(cursor + 1, cursor + 1);
        		}
        	}
		}

		// Soft key 66 is enabled only while the field or the composing text holds something.
		if (TextUtils.isEmpty(mAutoInputControl.getEditTextContent()) && TextUtils.isEmpty(mComposingText)) {
			setSoftKeyEnabled(66, false);
		} else {
			setSoftKeyEnabled(66, true);
		}
		
		ImeLog.d("auto_input", "PinyinAdapter input over");
	}

	@Override
	public void afterTextChanged(Editable editable) {
		super.afterTextChanged(editable);
		ImeLog.d("auto_input", "PinyinAdapter afterTextChanged");
         
		// An emptied field clears all candidates and pinyin state.
		if(editable != null){ 
			if(TextUtils.isEmpty(editable.toString())){
				mCandidataNum = 0;
				mCandidates = null;
				notifyCandidateNumChanged(); 
				setSoftKeyEnabled(66, false);
				finishPinyin();
				notifyCandidatesChanged();
				ImeLog.d("auto_input", "PinyinAdapter afterTextChanged over");
				return;
			} 
		} else { 
			// A null editable clears only the two buffers.
			mComposingText.replace(0, mComposingText.length(), "");
			mInputText.replace(0, mInputText.length(), "");
			notifyCandidateNumChanged();
			setSoftKeyEnabled(66, false);
			ImeLog.d("auto_input", "PinyinAdapter afterTextChanged over");
			return;
		}
		
		if(TextUtils.isEmpty(mComposingText)){
			notifyCandidateNumChanged();
			return;
		}

		int length = mComposingText.length();
		// -1 means the editor holds no composing span, so the pending pinyin is abandoned.
		int start = BaseInputConnection.getComposingSpanStart(editable);
		int end = BaseInputConnection.getComposingSpanEnd(editable);
		if (start == -1 || end == -1) {
			reset();
			return;
		}

		CharSequence text = null;
		if(start >= 0){
			text = editable.subSequence(start, end);
		}
		// A span longer than the composing buffer is left unsearched.
		if (text == null || text.length() > length) { 
			ImeLog.d("auto_input", "PinyinAdapter afterTextChanged over");
			return;
		} 
		
		int pos = mAutoInputControl.getPinYinPos();
		// The search runs only when the pinyin position is valid and no further right than start
		// plus the composing length.
		if (pos <= start + length && pos >= 0) { 
			// After a pick, chooseCanWord has already set the count, so no search is made.
			if (mIsChooseMoreCanWord) {  
	    		mIsChooseMoreCanWord = false; 
	    	} else if (mIsCandDel) {	//选择联想词不能退格 
	    		mIsCandDel = false;	    
	    		mCandidataNum = PinyinManager.getInstance().search(mComposingText.toString());
	    	} else if(mInputText.length() > 64){
	    		mCandidataNum = 0;
	    	}else {
	    		char keyCode = ' ';
	    		if (mIsDelPinyin) {  
	    			mIsDelPinyin = false;
					// 退格查询
					keyCode = '\b';
				} else { 
					// Otherwise only the newest composing character is fed to the incremental
					// search.
					keyCode = mComposingText.toString().charAt(mComposingText.length() - 1);
				}
	    		//目前是对原始字符串获取最后一位
	    		mCandidataNum = PinyinManager.getInstance().search(keyCode); 
	             
	    	}	
			notifyCandidateNumChanged();
		}
		notifyCandidatesChanged();  
        
        ImeLog.d("auto_input", "PinyinAdapter afterTextChanged over");
    }
	
	/**
	 * Ends composition in the editor and clears every buffer, flag, cache and the manager's own
	 * state.
	 */
	private void finishPinyin() {
		// 清空输入法串
		mAutoInputControl.finishComposingText();
		mInputText.setLength(0);
		mComposingText.setLength(0);
		mLastFixed = 0;
		mCandidataNum = 0;
		mCandidates = null;
		PinyinManager.getInstance().reset();
		mIsChooseMoreCanWord = false;
		mIsDelPinyin = false;
		mIsCandDel = false;
		mCanSelectedCache.clear();
	}

    @Override
    public void reset() {
    	// Also nulls association words and refreshes the list.
    	finishPinyin();
		mCandidates = null;
    	notifyCandidatesChanged();
    }
	
	@Override
	public int getCandidateListType()
	{
		// Matches the type 1 passed to getInputCandidateList and initInputAdapter in init.
		return 1;
	}

}
