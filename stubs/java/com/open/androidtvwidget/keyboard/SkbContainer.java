// Replacement for AndroidTVWidget's SkbContainer (not served by any registry): the on-screen keyboard.
package com.open.androidtvwidget.keyboard;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A keyboard drawn from an xml layout (res/xml: &lt;keyboard&gt; of &lt;row&gt;s of &lt;key
 * label="A" code="29"/&gt;; a key with a code and no label shows its word="..."). The remote's arrows move the selected key; the centre or enter key
 * commits the selected key to the listener.
 */
public class SkbContainer extends View {
  private final List<List<SoftKey>> mRows = new ArrayList<>();
  private int mSkbLayoutId;
  private SoftKey mSelectKey;
  private SoftKeyBoardListener mListener;
  private boolean mMoveSoftKey;
  private boolean mSelectSoftKeyFront;
  private float mSelectPadding;
  private int mMoveDuration;
  private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public SkbContainer(Context context) {
    this(context, null);
  }

  public SkbContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
    setWillNotDraw(false);
  }

  public void setSkbLayout(int xmlId) {
    mSkbLayoutId = xmlId;
    mRows.clear();
    XmlResourceParser parser = getResources().getXml(xmlId);
    try {
      List<SoftKey> row = null;
      int event;
      while ((event = parser.next()) != XmlResourceParser.END_DOCUMENT) {
        if (event != XmlResourceParser.START_TAG) {
          continue;
        }
        if ("row".equals(parser.getName())) {
          row = new ArrayList<>();
          mRows.add(row);
        } else if ("key".equals(parser.getName()) && row != null) {
          String label = parser.getAttributeValue(null, "label");
          String code = parser.getAttributeValue(null, "code");
          SoftKey key = new SoftKey(label, code == null ? 0 : Integer.parseInt(code), mRows.size() - 1, row.size());
          key.mWord = parser.getAttributeValue(null, "word");
          row.add(key);
        }
      }
    } catch (Exception e) {
      throw new IllegalArgumentException("bad keyboard layout " + xmlId, e);
    } finally {
      parser.close();
    }
    setDefualtSelectKey(0, 0);
    requestLayout();
    invalidate();
  }

  public int getSkbLayoutId() {
    return mSkbLayoutId;
  }

  public void setOnSoftKeyBoardListener(SoftKeyBoardListener listener) {
    mListener = listener;
  }

  public void setDefualtSelectKey(int row, int column) {
    if (row < mRows.size() && column < mRows.get(row).size()) {
      setKeySelected(mRows.get(row).get(column));
    }
  }

  public void setKeySelected(SoftKey softKey) {
    mSelectKey = softKey;
    invalidate();
  }

  public SoftKey getSelectKey() {
    return mSelectKey;
  }

  public void setMoveSoftKey(boolean move) {
    mMoveSoftKey = move;
  }

  public void setSelectSofkKeyFront(boolean front) {
    mSelectSoftKeyFront = front;
  }

  public void setSoftKeySelectPadding(float padding) {
    mSelectPadding = padding;
  }

  /**
   * Stored only: in this stub the selection jumps to the new key at once whatever mMoveSoftKey and
   * this duration hold, unlike AndroidTVWidget, which slides the selection between keys over this
   * time when moving is switched on.
   */
  public void setMoveDuration(int duration) {
    mMoveDuration = duration;
  }

  /** Arrows move the selection; the centre and enter keys are taken here and committed on up. */
  public boolean onSoftKeyDown(int keyCode, KeyEvent event) {
    if (mSelectKey == null || mRows.isEmpty()) {
      return false;
    }
    int row = mSelectKey.mRow;
    int column = mSelectKey.mColumn;
    switch (keyCode) {
      case KeyEvent.KEYCODE_DPAD_LEFT:
        return select(row, column - 1);
      case KeyEvent.KEYCODE_DPAD_RIGHT:
        return select(row, column + 1);
      case KeyEvent.KEYCODE_DPAD_UP:
        return select(row - 1, column);
      case KeyEvent.KEYCODE_DPAD_DOWN:
        return select(row + 1, column);
      case KeyEvent.KEYCODE_DPAD_CENTER:
      case KeyEvent.KEYCODE_ENTER:
        return true;
      default:
        return false;
    }
  }

  public boolean onSoftKeyUp(int keyCode, KeyEvent event) {
    if (mSelectKey != null && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
      if (mListener != null) {
        mListener.onCommitText(mSelectKey);
      }
      return true;
    }
    return false;
  }

  private boolean select(int row, int column) {
    if (row < 0 || row >= mRows.size()) {
      return false;
    }
    List<SoftKey> keys = mRows.get(row);
    if (column < 0) {
      return false;
    }
    setKeySelected(keys.get(Math.min(column, keys.size() - 1)));
    return true;
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (mRows.isEmpty()) {
      return;
    }
    float rowHeight = (float) getHeight() / mRows.size();
    for (List<SoftKey> row : mRows) {
      float keyWidth = (float) getWidth() / Math.max(1, row.size());
      for (SoftKey key : row) {
        key.mRect.set(key.mColumn * keyWidth, key.mRow * rowHeight,
            (key.mColumn + 1) * keyWidth, (key.mRow + 1) * rowHeight);
        boolean selected = key == mSelectKey;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(selected ? Color.rgb(255, 132, 0) : Color.argb(90, 255, 255, 255));
        canvas.drawRect(key.mRect.left + 2 - (selected ? mSelectPadding : 0), key.mRect.top + 2,
            key.mRect.right - 2, key.mRect.bottom - 2, mPaint);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(rowHeight * 0.45f);
        mPaint.setTextAlign(Paint.Align.CENTER);
        String label = key.getKeyLabel() != null ? key.getKeyLabel() : key.mWord != null ? key.mWord : KeyEvent.keyCodeToString(key.getKeyCode()).replace("KEYCODE_", "");
        canvas.drawText(label, key.mRect.centerX(), key.mRect.centerY() + rowHeight * 0.15f, mPaint);
      }
    }
  }
}
