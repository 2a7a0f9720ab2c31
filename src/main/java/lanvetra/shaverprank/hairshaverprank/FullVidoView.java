package lanvetra.shaverprank.hairshaverprank;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class FullVidoView extends VideoView {
    @Override // android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the size the parent offers instead of the one VideoView derives from the video's
        // aspect ratio; a parent that offers none keeps VideoView's.
        setMeasuredDimension(getDefaultSize(getMeasuredWidth(), widthMeasureSpec), getDefaultSize(getMeasuredHeight(), heightMeasureSpec));
    }

    public FullVidoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
