/*
 * Saves a clip of recent media from a shared ring buffer into an MP4 file when triggered, covering
 * a span before the trigger and a span after it. triggerRecord computes the time window; on the
 * first trigger it also creates the output file and its metadata entity and calls start(). Later
 * triggers during a recording only widen the window and add to the entity. run opens the muxer,
 * finds the first key frame at or after the window start, and writes samples up to a moving
 * barrier until the end time passes or the saver stops. The volatile time fields let triggers
 * extend a window that run is already reading, and mMutex guards muxer creation and teardown.
 */
package com.mivarex.record.core.base;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import com.mivarex.discovery.recordsdk.bean.SnapshotBoardBean;
import com.mivarex.discovery.recordsdk.bean.TriggerParamsBean;
import com.mivarex.i19tsdk.entity.VideoInfoEntity;
import com.mivarex.record.core.data.MediaData;
import com.mivarex.record.util.RecorderFileUtils;

import java.io.File;

public class FlexibleSaver extends BaseSaver {

    /**
     * Set once run finds the first key frame in the window; the clip must begin on a key frame to
     * decode.
     */
    protected boolean     bFoundKeyFrame = false  ;
    /**
     * Milliseconds of buffered media to keep before the trigger; the 7 s default is replaced on
     * each first trigger.
     */
    protected long  mRecordFormerMs      = 7 * 1000L;
    protected long  mRecordNextMs        = 3 * 1000L;
    /**
     * Slack added after the barrier when computing the end time, capped by mConfigMaxInterval.
     */
    protected long  mRecordIntervalMs    = 0L;


    /**
     * All four times use Long.MAX_VALUE as unset; a trigger time of Long.MAX_VALUE marks that no
     * recording is active. Samples are written up to the barrier, and the writer stops once the
     * end time is passed.
     */
    protected volatile long  mRecordBeginTime  = Long.MAX_VALUE;
    protected volatile long  mRecordTriggerTime = Long.MAX_VALUE;
    protected volatile long  mRecordEndTime     = Long.MAX_VALUE;
    protected volatile long  mRecordBarrierTime = Long.MAX_VALUE;


    private MediaMuxer            mMediaMuxer ;
    protected VideoInfoEntity     mEntity ;
    private Object                mMutex ;

    protected long mConfigMaxInterval;
    protected long mConfigMaxFormer;

    /**
     * Constructor inputs outside [0, limit] are replaced by the limit; for example, a maxInterval
     * of 8000 or -1 becomes 5000.
     */
    private static final long RESTRICT_MAX_INTERVAL =  5 * 1000L;
    private static final long RESTRICT_MAX_FORMER   = 20 * 1000L;

    public FlexibleSaver(long maxInterval, long maxFormer){
        super();

        mMutex = new Object();
        // check if valid, if not clip the value
        if (maxInterval > RESTRICT_MAX_INTERVAL || maxInterval < 0)
            maxInterval = RESTRICT_MAX_INTERVAL;
        mConfigMaxInterval = maxInterval;
        if (maxFormer > RESTRICT_MAX_FORMER || maxFormer < 0) {
            maxFormer = RESTRICT_MAX_FORMER;
            Log.w(TAG(), "recorder max former restricted to 20000");
        }
        mConfigMaxFormer = maxFormer;
    }

    @Override
    public  void  triggerRecord( TriggerParamsBean params, SnapshotBoardBean board,
                                 SaveDoneCallback callback) {

        if (params == null)
            return;

        mCallback = callback;

        // If the trigger gives no usable former, the configured maximum is used instead of the
        // current mRecordFormerMs.
        long previous = mConfigMaxFormer ;
        long nextDelay= mRecordNextMs ;
        long interval = mRecordIntervalMs ;

        // Trigger values outside (0, max] are ignored; for example, former 30000 with a max of
        // 20000 keeps 20000. next has no upper bound.
        if (params.former > 0 && params.former <= mConfigMaxFormer )
            previous = params.former ;
        if (params.next > 0)
            nextDelay = params.next ;
        if (params.interval > 0 && params.interval <= mConfigMaxInterval )
            interval = params.interval ;


        // On a first trigger the window is set fresh; next 3000, interval 0 and maxFormer 20000
        // give an end time of now + 23000, which run refines once it finds a key frame.
        boolean firstTrigger = mRecordTriggerTime==Long.MAX_VALUE;
        if (firstTrigger)
        {
            bFoundKeyFrame = false ;
            mRecordFormerMs=  previous ;
            mRecordNextMs  =  nextDelay ;
            mRecordIntervalMs = interval ;
            mRecordTriggerTime = System.currentTimeMillis() ;
            mRecordEndTime     = mRecordTriggerTime + mRecordNextMs + mRecordIntervalMs + mConfigMaxFormer ;
        }
        else
        {
            // A repeat trigger can only widen the window: former, next and interval each keep the
            // larger value, and the barrier and end time only move later.
            mRecordFormerMs= Math.max(mRecordFormerMs, previous);

            mRecordTriggerTime = System.currentTimeMillis() ;
            mRecordEndTime = mRecordTriggerTime + nextDelay + interval + mConfigMaxFormer ;

            long recordBarrierTime = mRecordTriggerTime + nextDelay  ;
            long recordEndTime     = recordBarrierTime + interval + mConfigMaxFormer ;

            // Until run finds a key frame the barrier stays at Long.MAX_VALUE, so this max keeps
            // it unset and run later computes it from the widened fields.
            mRecordBarrierTime = Math.max( mRecordBarrierTime, recordBarrierTime ) ;
            mRecordEndTime = Math.max( mRecordEndTime, recordEndTime ) ;
            mRecordNextMs= Math.max(nextDelay, mRecordNextMs);
            mRecordIntervalMs= Math.max(interval, mRecordIntervalMs);
            mRecordFormerMs= Math.max(previous, mRecordFormerMs);
        }

        synchronized (mMutex) {
            // A null muxer on a first trigger means no file is being written, so this trigger
            // opens a new file and starts the worker.
            if (mMediaMuxer == null && firstTrigger) {
                String fileName = RecorderFileUtils.getEntityFileName( board ) ;
                File file = RecorderFileUtils.createVideoFile(board.getMatch_md5(), fileName);
                // If no file can be created, state is reset so the next trigger is again treated
                // as the first.
                if (file == null) {
                    reset();
                    return;
                }

                String filePath = file.getAbsolutePath() ;
                mEntity = new VideoInfoEntity() ;
                mEntity.setFile_name(fileName);
                mEntity.setFile_path(filePath);
                mEntity.setMatch_md5( board.getMatch_md5() );
                mEntity.setGame_type( board.getGame_type() );
                mEntity.setKill_number( board.getKill_number() );
                mEntity.setTotal_number( board.getTotal_number() );
                // shark_trigger holds the trigger times as a comma-separated list, beginning with
                // this one.
                mEntity.setShark_trigger( String.valueOf(System.currentTimeMillis()) );
                mEntity.setRole( board.getRole() );

                // Only the entity is prepared here; the muxer is created in run, under the same
                // mutex.
                this.start();
            }
            else {
                // an additional trigger while recording: append trigger time and accumulate kills

                String newValue = mEntity.getShark_trigger() + "," +String.valueOf(System.currentTimeMillis()) ;
                mEntity.setShark_trigger(newValue);

                int killNumber = mEntity.getKill_number() + board.getKill_number() ;
                mEntity.setKill_number( killNumber );
                mEntity.setTotal_number( board.getTotal_number() );
            }
        }
        // The trigger type is stored as the enum ordinal, so the last trigger sets it.
        mEntity.setTrigger_type( params.type.ordinal() );

        Log.i(TAG(), "triggerRecord - " + this);
    }


    @Override
    public  void  reset()
    {
        // Returns the timing state to unset so the next trigger counts as a first trigger; the
        // entity is left in place.
        mCallback = null ;
        bFoundKeyFrame = false ;
        mRecordBeginTime = Long.MAX_VALUE ;
        mRecordTriggerTime= Long.MAX_VALUE ;
        mRecordEndTime = Long.MAX_VALUE ;
        mRecordBarrierTime = Long.MAX_VALUE ;
    }



    @Override
    public void run() {
        Log.i(TAG()+"_Run", getClass().getSimpleName() + " runnable enter");
        //--- recorder ready ----------------------
        synchronized (mMutex) {
            initRecordStatus();
            // If the muxer could not be created, nothing is written and the state is reset.
            if (mMediaMuxer == null) {
                reset();
                return;
            }
        }

        //--- recorder working ----------------------
        CycleRingBuffer buffer = CycleRingBuffer.getInstance();
        // search the key frame, starting from the trigger time minus the former duration
        int beginIdx = buffer.findPos( mRecordTriggerTime - mRecordFormerMs );
        Log.d(TAG(), "search the index : " + beginIdx + " : data = " + buffer.get(beginIdx));
        while (!isStop())
        {
            MediaData stream = buffer.get(beginIdx) ;
            if (stream == null) continue;
            long dataTimeMs = stream.getTimeStamp();

            if (  dataTimeMs  > mRecordEndTime ) {
                Log.i(TAG(), String.format("found key frame but dataTimeMs > mRecordEndTime : (%d , %d)", dataTimeMs, mRecordEndTime));
                break;
            }

            if(bFoundKeyFrame) {
                continue;
            }

            // Non-key frames are skipped by advancing the index until a key frame is reached.
            if ((stream.getBufferInfo().flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) == 0 ) {
                beginIdx ++;
                continue;
            }


            {
                bFoundKeyFrame = true ;
                // Because the search starts at trigger minus former, this usually equals trigger
                // minus the key-frame time. For example, trigger 100000, former 7000 and a key
                // frame at 94000 give a barrier of 94000 + 6000 + 3000 = 103000 and an end time of
                // 103000 + 0 + 20000 = 123000.
                long realFormerTime = Math.min( mRecordFormerMs , mRecordTriggerTime - dataTimeMs ) ;
                mRecordBeginTime = dataTimeMs ;
                mEntity.setStart_timestamp(mRecordBeginTime);

                Log.i(TAG(), String.format(" mRecordFormerMs,(mRecordTriggerTime-mRecordBeginTime) :  (%d , %d)" , mRecordFormerMs,mRecordTriggerTime-mRecordBeginTime));
                mRecordBarrierTime = mRecordBeginTime + realFormerTime + mRecordNextMs ;
                mRecordEndTime = mRecordBarrierTime + mRecordIntervalMs+ mConfigMaxFormer ;
                Log.i(TAG(), "KeyFrame Found at : " + beginIdx + "- data :" + stream + ", mRecordBeginTime = " + mRecordBeginTime + " , mRecordBarrierTime = " + mRecordBarrierTime + " , mRecordEndTime = " + mRecordEndTime);
                break;
            }
        }
        // begin to write the data
        int frameCount = 0 ;

        Log.d(TAG(), "phase 2 : write the frames");
        while (!isStop())
        {
            MediaData stream = buffer.get(beginIdx) ;
            if (stream == null)
                continue;

            long dataTimeMs = stream.getTimeStamp();

            if (  dataTimeMs  > mRecordEndTime) {
                Log.i(TAG(), String.format("write data but dataTimeMs > mRecordEndTime : (%d , %d)", dataTimeMs, mRecordEndTime));
                break;
            }

            if (frameCount != 0 && System.currentTimeMillis() > mRecordEndTime ) {
                Log.i(TAG(), String.format("we have already save the file and current ts > mRecordEndTime : (%d , %d)", System.currentTimeMillis(), mRecordEndTime));
                break;
            }


            // Consecutive samples are written until a timestamp reaches the barrier. The outer
            // loop then keeps checking until a later trigger raises the barrier or the end time
            // passes.
            if ( dataTimeMs  < mRecordBarrierTime ) {
                Log.i(TAG(), "begin to write : data = " + stream);
                int saveNumber = 0 ;
                while (dataTimeMs < mRecordBarrierTime && !isStop()) {
                    stream = buffer.get(beginIdx) ;
                    if (stream == null) continue;

                    // Samples whose media type has no muxer track (negative index) are not
                    // written, but they still advance the index.
                    int trackIdx = getTrackIndex(stream.getMediaType()) ;
                    if (trackIdx >= 0 ) {
                        // End time and duration are updated for each written sample, so the entity
                        // reflects the last written timestamp.
                        mEntity.setEnd_timestamp(dataTimeMs);
                        mEntity.setDuration( dataTimeMs - mEntity.getStart_timestamp() );
                        mMediaMuxer.writeSampleData(trackIdx, stream.getByteBuffer(), stream.getBufferInfo());
                    }

                    saveNumber++;
                    // The timestamp is read after writing, so the first sample at or past the
                    // barrier is written as well.
                    dataTimeMs  = stream.getTimeStamp();
                    beginIdx++;
                }
                Log.i(TAG(), "save number:" + saveNumber + " : data = " + stream );

                frameCount = 1 ;
            }
        }

        Log.i(TAG(), "Save File " + mEntity + ", mRecordEndTime = " + mRecordEndTime);

        //--- recorder finish
        synchronized ( mMutex) {
            // Finishing the file and resetting happen under the mutex so a trigger cannot see a
            // half-closed muxer.
            if (mMediaMuxer != null) {
                deInitRecordStatus();
                Log.i(TAG(), "stop recorder with buffer");
            }
            reset();
        }
        Log.i(TAG()+"_Run", getClass().getSimpleName() + " runnable exit");

    }

    /**
     * Creates an MPEG-4 muxer at the entity's path and adds a track for each video or audio format
     * in mHashMap. Tracks must be added before start(). Any exception leaves the muxer null, which
     * run treats as failure.
     */
    private void initRecordStatus() {
        try {
            mMediaMuxer = new MediaMuxer(mEntity.getFile_path(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            MediaFormat videoFormat = mHashMap.get('v' + "ideo");
            if (videoFormat != null) {
                mVideoTrackIdx = mMediaMuxer.addTrack(videoFormat);
            }
            MediaFormat audioFormat = mHashMap.get('a' + "udio");
            if (audioFormat != null) {
                mAudioTrackIdx = mMediaMuxer.addTrack(audioFormat);
            }

            mMediaMuxer.start();

        } catch (Exception ex) {
            Log.v(TAG(), "Error when create muxer, " + ex);
            mMediaMuxer = null ;
        }
    }


    /**
     * Stops and then releases the muxer; the callback is invoked only if both succeed. The muxer
     * is cleared and the state reset whether or not they succeed.
     */
    private void deInitRecordStatus() {
        if ( mMediaMuxer == null)
            return ;

        boolean bSaveSuccess = true ;
        try {
            mMediaMuxer.stop();
        } catch (Exception ex) {
            Log.v(TAG(), "Error when stop muxer, " + ex);
            bSaveSuccess = false ;
        }

        try {
            mMediaMuxer.release();
            Log.d(TAG(), "mMuxer release done with normal flow");
        }catch (Exception e) {
            Log.w(TAG(), "no file record with muxer start ,so just release");
            bSaveSuccess = false ;
        }

        mMediaMuxer = null;
        if (mCallback != null && bSaveSuccess) {
            mCallback.dataSavedDone( this, mEntity );
        }

        reset();
    }


    /**
     * Logging tag used by every log call in this class; subclasses may override it.
     */
    public String TAG() { return "CocoSaver"; }

    @Override
    public String toString() {
        return  "FlexibleSaver 0x: " + Integer.toHexString(this.hashCode())+ "- mRecordBarrierTime = " + mRecordBarrierTime + ", mRecordEndTime = " + mRecordEndTime + " : " + mEntity;
    }
}
