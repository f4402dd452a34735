package com.viterbi.board.ui.draw01;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.viterbi.common.util.ImageUtil;

/**
 * Stand-in for the maker's drawing board (not available). It opens the image at
 * "extra_image_path". With "Copying" the image is a faint model behind a clean canvas; without
 * it the strokes go on the image itself. Save writes the painting and returns its path as
 * "savePath" with RESULT_OK; back returns RESULT_CANCELED.
 */
public class BoardActivity extends Activity {
    private BoardView board;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap image = BitmapFactory.decodeFile(getIntent().getStringExtra("extra_image_path"));
        board = new BoardView(this, image, getIntent().getBooleanExtra("Copying", false));
        Button save = new Button(this);
        save.setText("保存");
        save.setOnClickListener(v -> save());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(save);
        root.addView(board, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
    }

    private void save() {
        String path = ImageUtil.saveBitmap(this, board.painting(), "board", System.currentTimeMillis() + ".jpg", true);
        setResult(RESULT_OK, new Intent().putExtra("savePath", path));
        finish();
    }

    static class BoardView extends View {
        private final Bitmap model;
        private final boolean copying;
        private final Bitmap layer;
        private final Canvas layerCanvas;
        private final Paint faint = new Paint();
        private final Paint pen = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float lastX, lastY;

        BoardView(Context context, Bitmap model, boolean copying) {
            super(context);
            this.model = model;
            this.copying = copying;
            layer = copying ? Bitmap.createBitmap(model.getWidth(), model.getHeight(), Bitmap.Config.ARGB_8888)
                    : model.copy(Bitmap.Config.ARGB_8888, true);
            layerCanvas = new Canvas(layer);
            faint.setAlpha(60);
            pen.setColor(Color.rgb(200, 30, 30));
            pen.setStrokeWidth(Math.max(4, model.getWidth() / 60f));
            pen.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Rect bounds = new Rect(0, 0, getWidth(), getHeight());
            if (copying) {
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(model, null, bounds, faint);
            }
            canvas.drawBitmap(layer, null, bounds, null);
        }

        // The finger's position on the view, scaled onto the picture.
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX() * layer.getWidth() / getWidth();
            float y = event.getY() * layer.getHeight() / getHeight();
            if (event.getAction() != MotionEvent.ACTION_DOWN) {
                layerCanvas.drawLine(lastX, lastY, x, y, pen);
                invalidate();
            }
            lastX = x;
            lastY = y;
            return true;
        }

        // The picture as it will be saved: the strokes on white when copying, else the painted image.
        Bitmap painting() {
            if (!copying) {
                return layer;
            }
            Bitmap out = Bitmap.createBitmap(layer.getWidth(), layer.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(out);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(layer, 0, 0, null);
            return out;
        }
    }
}
