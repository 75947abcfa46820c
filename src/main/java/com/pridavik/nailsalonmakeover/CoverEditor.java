/*
 * Full-screen editor where the user frames a chosen photo behind a magazine cover overlay and
 * saves the composed cover. onCreate lays out the overlay views from 768x1024 design coordinates,
 * scaled and letterboxed by computeOffsets. It loads the photo and hand images from paths given by
 * PhotoSelectionPopover and picks the cover art from the "HandType" extra. A touch listener keeps
 * per-pointer positions and drives the translate, scale and angle fields that getImageMatrix turns
 * into the photo's matrix. The apply button snapshots the root layout, crops away the letterbox
 * borders, writes a PNG and calls the renderer's scheduleCoverDisplay.
 */
package com.pridavik.nailsalonmakeover;

import android.app.Activity;

public class CoverEditor extends Activity
{
    /**
     * Screen size in pixels, filled by computeOffsets and reused to center the photo, size the
     * borders and crop the snapshot.
     */
    private int  measuredWidth;
    private int  measuredHeight;
    /**
     * Design-to-screen factor; offsetX and offsetY are the letterbox margins in pixels.
     */
    private float scale;
    private float offsetX;
    private float offsetY;
    
    /**
     * Gesture mode flags: one finger pans, two fingers pinch and rotate. translateX/Y, imageScale
     * and imageAngle hold the photo's current transform in screen pixels and degrees.
     */
    private boolean isScrolling = false;
    private boolean isMutitouch = true;
    private float   translateX  = 0.0f;
    private float   translateY  = 0.0f;
    private float   imageScale  = 1.0f;
    private float   imageAngle  = 0.0f;
    
    /**
     * Baselines captured when the second finger goes down. Moves are measured against them rather
     * than against the previous event, so small errors do not accumulate.
     */
    private float  initialDistance = 0.0f;
    private float  initialAngle    = 0.0f;
    private float  initialRotation = 0.0f;
    private float  initialScale    = 0.0f;
    
    private android.widget.ImageView                        photoView;
    /**
     * Last known position of each down pointer, keyed by pointer id; SparseArray keeps keys
     * sorted, so valueAt(0) and valueAt(1) are the two lowest ids.
     */
    private android.util.SparseArray<android.graphics.PointF> activePointers = new android.util.SparseArray<android.graphics.PointF>();

    // Fits the 768x1024 design layout into the screen and centers it.
    private void computeOffsets()
    {
        android.graphics.Point size   = new android.graphics.Point();
        android.view.WindowManager div = getWindowManager();
        
        // Display.getSize exists from API 13; older releases fall back to the deprecated getWidth
        // and getHeight.
        if (android.os.Build.VERSION.SDK_INT >= 13)
        {
            div.getDefaultDisplay().getSize(size);
            
            measuredWidth  = size.x;
            measuredHeight = size.y;
        }
        else
        {
            android.view.Display display = div.getDefaultDisplay();
            
            measuredWidth  = display.getWidth();
            measuredHeight = display.getHeight();
        }
        
        float scaleX = (float)(measuredWidth) / 768.0f;
        float scaleY = (float)(measuredHeight) / 1024.0f;
        float scaleFactor;
        
        // The smaller factor wins so the whole design fits. For example, a 1080x1920 screen gives
        // scaleX 1.40625 and scaleY 1.875, so scale is 1.40625, offsetX is 0 and offsetY is (1920
        // - 1440) / 2 = 240.
        if (scaleX < scaleY)
            scaleFactor = scaleX;
        else
            scaleFactor = scaleY;
        
        scale   = scaleFactor;
        offsetX = ((float)(measuredWidth) - (scaleFactor * 768.0f)) / 2.0f;
        offsetY = ((float)(measuredHeight) - (scaleFactor * 1024.0f)) / 2.0f;
    }

    /**
     * Places a view by its left and top margins inside a FrameLayout. canScale multiplies position
     * and size by the design scale and canOffset adds the letterbox margins; passing false for
     * both takes raw pixels, as the border calls do.
     */
    private void setPositionAndSize
        (int id, float x, float y, float width, float height, boolean canOffset, boolean canScale)
    {
        float scaleFactor = 1.0f;
        
        if (canScale)
            scaleFactor = scale;
        
        // A height of 0 becomes -2, FrameLayout's WRAP_CONTENT. Sizes and margins are truncated to
        // ints after scaling, e.g. width 555 at scale 1.40625 gives 780.
        android.widget.FrameLayout.LayoutParams params = 
            new android.widget.FrameLayout.LayoutParams
                ((int)((float)(width) * scaleFactor),
                 ((float)(height) == 0.0f) ? -2 : (int)((float)(height) * scaleFactor),android.view.Gravity.LEFT | android.view.Gravity.TOP);
        
        params.setMargins
            ((int)(((canOffset) ? offsetX : 0.0f) + ((float)(x) * scaleFactor)),
             (int)(((canOffset) ? offsetY : 0.0f) + ((float)(y) * scaleFactor)), 0, 0);
        
        findViewById(id).setLayoutParams(params);
    }
    
    /**
     * IDs 1 to 3 each pick their own cover; every other value, including 4, 0 or a negative, falls
     * through to the fourth.
     */
    private int getCoverImageForID(int ID)
    {
        if (ID == 1)
            return R.drawable.magazine_cover1;
        else if (ID == 2)
            return R.drawable.magazine_cover2;
        else if (ID == 3)
            return R.drawable.magazine_cover3;
        return R.drawable.magazine_cover4;
    }
    
    /**
     * Builds a fresh matrix from the current fields on each call. It scales and rotates about the
     * view's center, using integer halves of its laid-out size, then translates last, so
     * translateX/Y are plain screen pixels unaffected by scale or angle.
     */
    private android.graphics.Matrix getImageMatrix()
    {
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        
        matrix.reset();
        matrix.postScale
            (imageScale, imageScale, photoView.getWidth() / 2, photoView.getHeight() / 2);
        matrix.postRotate
            (imageAngle, photoView.getWidth() / 2, photoView.getHeight() / 2);
        matrix.postTranslate(translateX, translateY);
        
        return matrix;
    }
    
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // The no-title feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.cover_editor);
        
        android.widget.FrameLayout previewContainer = 
            (android.widget.FrameLayout)findViewById(R.id.preview_container);
        
        photoView = new android.widget.ImageView(this);
        
        android.graphics.Bitmap photoImage = 
            android.graphics.BitmapFactory.decodeFile(PhotoSelectionPopover.getCoverPhotoFile());
        
        photoView.setImageBitmap(photoImage);
        photoView.setScaleType(android.widget.ImageView.ScaleType.MATRIX);
        previewContainer.addView(photoView, new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.MATCH_PARENT, android.widget.FrameLayout.LayoutParams.MATCH_PARENT));
        
        // Must run before the photo is centered and before any setPositionAndSize call with
        // canScale or canOffset, since those read measuredWidth, scale and the offsets.
        computeOffsets();
        
        // Centers the bitmap on the screen using integer arithmetic, e.g. a 1080-wide screen and
        // an 800-wide photo give translateX 140.
        translateX = (measuredWidth - photoImage.getWidth()) / 2;
        translateY = (measuredHeight - photoImage.getHeight()) / 2;
        
        // At this point imageScale is 1 and imageAngle 0, so only the centering translation has an
        // effect, even if the view has no size yet.
        photoView.setImageMatrix(getImageMatrix());
        
        android.graphics.Bitmap handImage = 
            android.graphics.BitmapFactory.decodeFile(PhotoSelectionPopover.getTempFile());
        
        android.graphics.drawable.BitmapDrawable newHandDrawable = 
            new android.graphics.drawable.BitmapDrawable(getResources(), handImage);
        
        (findViewById(R.id.magazine_hand)).setBackgroundDrawable(newHandDrawable);
        // The hand is shown at 70% of its bitmap size at design point (250, 660), scaled but not
        // offset.
        setPositionAndSize
            (R.id.magazine_hand, 250.0f, 660.0f, 0.7f * handImage.getWidth(), 0.7f * handImage.getHeight(), false, true);
        
        // A zero-length rotation with fillAfter holds the hand tilted -30 degrees about its own
        // center from the first frame; the repeat mode has no effect with zero repeats.
        android.view.animation.Animation photoAnim = 
            new android.view.animation.RotateAnimation
                (0.0f, -30.0f, android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f, 
                 android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f);
        
        photoAnim.setDuration(0);
        photoAnim.setRepeatCount(0);
        photoAnim.setRepeatMode(android.view.animation.Animation.REVERSE);
        photoAnim.setFillAfter(true);
        
        (findViewById(R.id.magazine_hand)).setAnimation(photoAnim); 
        
        // Only the overlay container gets both scale and offset, so it covers exactly the fitted
        // 768x1024 area.
        setPositionAndSize(R.id.overlay_container, 0, 0, 768.0f, 1024.0f, true, true);

        // The four borders fill the letterbox bands in raw pixels, each overlapping the fitted
        // area by one pixel. With offsetY 240 on a 1920-high screen, the top band spans -1 to 241
        // and the bottom band starts at 1679.
        setPositionAndSize(R.id.cover_top_border, 0, -1.0f, measuredWidth, offsetY + 2, false, false);
        setPositionAndSize(R.id.cover_bottom_border, 0, measuredHeight - offsetY - 1, measuredWidth, offsetY + 2, false, false);
        setPositionAndSize(R.id.cover_left_border, -1.0f, 0, offsetX + 1, measuredHeight, false, false);
        setPositionAndSize(R.id.cover_right_border, measuredWidth - offsetX - 1, 0, offsetX + 1, measuredHeight, false, false);
        
        setPositionAndSize(R.id.magazine_flowers, 213.0f, 868.0f, 555.0f, 156.0f, false, true);
        
        setPositionAndSize(R.id.preview_cancel_button, 37.0f, 921.0f,  66.0f, 66.0f, false, true);
        setPositionAndSize(R.id.preview_apply_button,  665.0f, 921.0f, 66.0f, 66.0f, false, true);
        
        // The default of 1 selects the first cover when the intent carries no "HandType" extra.
        findViewById(R.id.magazine_cover).setBackgroundResource(getCoverImageForID(getIntent().getIntExtra("HandType", 1)));
        
        findViewById(R.id.preview_cancel_button).setOnClickListener
        (
            new android.view.View.OnClickListener()
            {
                public void onClick(android.view.View view)
                {
                    finish();
                }
            }
        );
        
        findViewById(R.id.preview_apply_button).setOnClickListener
        (
            new android.view.View.OnClickListener()
            {
                public void onClick(android.view.View view)
                {
                    android.widget.FrameLayout rootContainer = (android.widget.FrameLayout)findViewById(R.id.root_container);
                    
                    // The drawing cache must be enabled before it can be built and read; it is
                    // disabled again after saving.
                    rootContainer.setDrawingCacheEnabled(true);
                    rootContainer.buildDrawingCache();
                    
                    // Crops inside the border overlap: on 1080x1920 with offsets 0 and 240, the
                    // crop starts at (1, 241) and is 1078 by 1436 pixels.
                    android.graphics.Bitmap bitmap = 
                        android.graphics.Bitmap.createBitmap(rootContainer.getDrawingCache(), (int)offsetX + 1, (int)offsetY + 1, measuredWidth - (int)offsetX * 2 - 2, measuredHeight - (int)offsetY * 2 - 4);
                    
                    try 
                    {
                        java.io.FileOutputStream out = new java.io.FileOutputStream(PhotoSelectionPopover.getCoverResultFile());
                    
                        // PNG is lossless, so the quality argument 90 has no effect.
                        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 90, out);
                        out.close();
                        
                        // The renderer is told only after the file is closed, so the cover it
                        // loads is complete.
                        NailSalon.getInstance().getGLView().getCocos2dxRenderer().scheduleCoverDisplay();
                    }
                    catch (Exception e) 
                    {
                        // A failed write is logged and the renderer is not notified, but the
                        // editor still closes.
                        e.printStackTrace();
                    }
                    
                    rootContainer.setDrawingCacheEnabled(false);
                    
                    finish();
                }
            }
        );
        
        photoView.setOnTouchListener
        (
            new android.view.View.OnTouchListener()
            {
                @Override
                public boolean onTouch(android.view.View view, android.view.MotionEvent motionEvent)
                {
                    // Returning true for a down is what keeps the rest of the gesture's events
                    // coming to this listener.
                    boolean     handled      = false;
                    int              pointerIndex = motionEvent.getActionIndex();
                    int              pointerID    = motionEvent.getPointerId(pointerIndex);
                    int              maskedAction = motionEvent.getAction() & android.view.MotionEvent.ACTION_MASK;
                    
                    switch (maskedAction)
                    {
                        case android.view.MotionEvent.ACTION_DOWN:
                        case android.view.MotionEvent.ACTION_POINTER_DOWN:
                        {
                            // The first finger starts panning and a second switches to
                            // pinch-rotate; a third leaves the mode unchanged.
                            if (activePointers.size() == 0)
                            {
                                isScrolling = true;
                                isMutitouch = false;
                            }
                            else if(activePointers.size() == 1)
                            {
                                isScrolling = false;
                                isMutitouch = true;
                            }
                            
                            activePointers.put
                                (pointerID, new android.graphics.PointF(motionEvent.getX(pointerIndex), motionEvent.getY(pointerIndex)));
                            
                            // Baselines are set only when exactly two pointers are down, so a
                            // third finger does not reset them.
                            if(activePointers.size() == 2) 
                            {
                                android.graphics.PointF firstPoint  = activePointers.valueAt(0);
                                android.graphics.PointF secondPoint = activePointers.valueAt(1);
                                
                                float deltaX = firstPoint.x - secondPoint.x;
                                float deltaY = firstPoint.y - secondPoint.y;
                                
                                initialScale    = imageScale;
                                initialDistance = (float)Math.sqrt(deltaX * deltaX + deltaY * deltaY);
                                initialRotation = imageAngle;
                                // atan2 gives radians, which are converted to degrees for
                                // postRotate.
                                initialAngle    = 
                                    (float)(Math.atan2(deltaY, deltaX) / Math.PI * 180.0);
                            }
                            
                            handled = true;
                            break;
                        }
                        case android.view.MotionEvent.ACTION_MOVE:
                        {
                            if (isScrolling)
                            {
                                // For a move the action index is 0, so panning follows the pointer
                                // at index 0. It is measured against that pointer's stored
                                // position, which is then updated to keep each delta incremental.
                                float deltaX = motionEvent.getX(pointerIndex) - activePointers.get(pointerID).x;
                                float deltaY = motionEvent.getY(pointerIndex) - activePointers.get(pointerID).y;
                                
                                activePointers.put
                                    (pointerID, new android.graphics.PointF(motionEvent.getX(pointerIndex), motionEvent.getY(pointerIndex)));
                                
                                translateX += deltaX;
                                translateY += deltaY;
                                
                                photoView.setImageMatrix(getImageMatrix());
                                
                                handled = true;
                            }
                            else if (isMutitouch)
                            {
                                // A move carries every finger, so each stored point is updated.
                                for (int index = 0; index < motionEvent.getPointerCount(); index++)
                                    activePointers.put
                                        (motionEvent.getPointerId(index), new android.graphics.PointF(motionEvent.getX(index), motionEvent.getY(index)));
                                
                                android.graphics.PointF firstPoint  = activePointers.valueAt(0);
                                android.graphics.PointF secondPoint = activePointers.valueAt(1);
                                
                                float deltaX = firstPoint.x - secondPoint.x;
                                float deltaY = firstPoint.y - secondPoint.y;

                                float distance = (float)Math.sqrt(deltaX * deltaX + deltaY * deltaY);
                                float angle    = (float)(Math.atan2(deltaY, deltaX) / Math.PI * 180.0);
                                // The new scale is the ratio to the baseline distance, e.g.
                                // fingers 200 px apart at the start and 300 px now give 1.5 times
                                // initialScale. An angle change from 0 to 30 degrees adds 30 to
                                // initialRotation. This local scale shadows the design-scale
                                // field.
                                float scale    = distance / initialDistance;
                                
                                imageScale = initialScale * scale;
                                imageAngle = initialRotation + (angle - initialAngle);
                                
                                photoView.setImageMatrix(getImageMatrix());
                                
                                handled = true;
                            }
                            
                            break;
                        }
                        case android.view.MotionEvent.ACTION_UP:
                        case android.view.MotionEvent.ACTION_POINTER_UP:
                        case android.view.MotionEvent.ACTION_CANCEL:
                        {
                            // Any lift clears both modes, so the remaining finger's moves are
                            // ignored until another finger goes down; these events return false.
                            activePointers.remove(pointerID);
                            // A cancel ends the whole gesture, so every finger is dropped.
                            if (maskedAction == android.view.MotionEvent.ACTION_CANCEL)
                                activePointers.clear();

                            isScrolling = false;
                            isMutitouch = false;
                            
                            break;
                        }
                    }
                    
                    return handled;
                }
            }
        );
    }
}
