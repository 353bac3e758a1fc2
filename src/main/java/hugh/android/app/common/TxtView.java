/*
 * Read-only EditText with a drag-to-select mode. The context menu offers a single item with id 0.
 * Choosing it turns selection mode on and shows the cursor. In that mode, a down event fixes the
 * anchor offset and each move or up event selects from the anchor to the offset under the finger.
 * exitSelectionMode clears the selection and turns the mode off; outside the mode, touches go to
 * EditText.
 */
package hugh.android.app.common;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.widget.EditText;

public class TxtView extends EditText {

	/** Whether the selection mode is invoked */
	boolean selectionMode = false;
	/** The last anchor line index */
	int anchorLine = 0;
	/** The last anchor offset */
	int anchorOffset = 0;

	public TxtView(Context context) {
		super(context);
	}

	public TxtView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	//退出文本选择模式
	public final void exitSelectionMode() {
		Selection.removeSelection(getEditableText());
		selectionMode = false;
		setCursorVisible(false);
	}

	//选择菜单的响应函数
	public final boolean handleMenuItem(int item) {
		// Only id 0, the item added in onCreateContextMenu, is handled.
		switch (item) {
		case 0:
			selectionMode = true;
			setCursorVisible(true);
			break;
		default:
			return false;
		}
		return true;
	}

	public final boolean isSelectionMode() {
		return selectionMode;
	}

	@Override
	//不让TxtView可编辑
	public boolean getDefaultEditable() {
		return false;
	}

	//显示上下文菜单
	@Override
	protected void onCreateContextMenu(ContextMenu menu) {
		TextSelectMenuListener listener = new TextSelectMenuListener(this);
		menu.add(0, 0, 0, "文本选择模式").setOnMenuItemClickListener(listener);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (selectionMode) {
			
			int action = event.getAction();
			Layout layout = getLayout();
			
			switch (action) {
			
			case MotionEvent.ACTION_DOWN:{			
				// Adds the scroll offset so the touch maps to the right line when the text is
				// scrolled.
				int startLine = layout.getLineForVertical(getScrollY() + (int)event.getY());
				this.anchorLine = startLine;			
				this.anchorOffset = layout.getOffsetForHorizontal(startLine, (int)event.getX());
				Selection.setSelection(getEditableText(), this.anchorOffset);
				break;
			}
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_UP:{				
				int endLine = layout.getLineForVertical(getScrollY() + (int)event.getY());
				this.anchorLine = endLine;					
				int endOffset = layout.getOffsetForHorizontal(endLine, (int)event.getX());
				// Orders the bounds so the selection start is never past its end; an offset equal
				// to the anchor gives an empty selection.
				if(endOffset > this.anchorOffset)
					Selection.setSelection(getEditableText(), this.anchorOffset, endOffset);
				else
					Selection.setSelection(getEditableText(), endOffset, this.anchorOffset);
				break;
			}
			}
			
		} else {
			super.onTouchEvent(event);
		}
		// Returns true in both modes, ignoring super's result, so this view receives every touch
		// sequence.
		return true;

	}

}
