/*
 * Keeps a persisted list of finished image results and a persisted FIFO queue of pending task ids.
 * Both are read back from SharedPreferencesUtil before each change and written back after it. A
 * Handler-driven timer takes the id at the head of the queue and asks FileUploadClient for its
 * status every interval, repeating for the same id until the status is success or fail. It then
 * pauses itself, polls the queue head, downloads the image, saves the result into the list and
 * posts a sticky QueryFileSuccessEvent, resuming the timer from either download callback.
 */
package com.android.panshiaipicture.NetWork.Date;

import android.os.Handler;
import android.util.Log;

import com.android.panshiaipicture.NetWork.Bean.QueryFileSuccessEvent;
import com.android.panshiaipicture.NetWork.Bean.QueryResult;
import com.android.panshiaipicture.NetWork.FileUploadClient;
import com.android.panshiaipicture.NetWork.ImageDownloader;
import com.android.panshiaipicture.NetWork.Interface.DownloadCallback;
import com.android.panshiaipicture.NetWork.Interface.ResultCallback;
import com.android.panshiaipicture.Utils.SharedPreferencesUtil;
import com.android.panshiaipicture.Utils.SystemUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.greenrobot.eventbus.EventBus;

public class AIPirtureDataManager {

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static AIPirtureDataManager _AIPirtureDataManager = null;
    private Runnable runnable;
    /**
     * Storage key for the list of finished QueryResult entries.
     */
    private  final String IMAGURLLISTKEY="IMAGURLLISTKEY";
    /**
     * Storage key for the queue of task ids still waiting for a result.
     */
    private  final String AIPirtureDataKey="AIPirtureDataKey";
    private boolean isPaused = false;
    /**
     * Delay in milliseconds between timer ticks, and before the first tick after resumeTimer.
     */
    private long interval = 5000;
    /**
     * Task id being polled; while isTaskId is true the timer keeps this id instead of re-reading
     * the queue head on each tick.
     */
    private String _taskId="";
    private boolean  isTaskId=false;

    /**
     * In-memory copy of the stored list, replaced on every load, so it reflects storage only as of
     * the last GetAllImagUrl, SaveImagUrl or removeMatchingUrls call.
     */
    private List<QueryResult> imagUrlList;

    /**
     * Created with no Looper argument, so its runnables run on the looper of the thread that first
     * called getInstance.
     */
    private Handler handler = new Handler();
    private Queue<String> taskIdQueue= new LinkedList<>();

    public AIPirtureDataManager() {
        imagUrlList = new ArrayList<>();
    }

    public static AIPirtureDataManager getInstance() {
        if (_AIPirtureDataManager == null) {
            _AIPirtureDataManager = new AIPirtureDataManager();
        }
        return _AIPirtureDataManager;
    }

    /**
     * Falls back to an empty list when nothing is stored, so callers never get null; the returned
     * list is the cached field itself.
     */
    public  List<QueryResult> GetAllImagUrl(){
        List<QueryResult> list=SharedPreferencesUtil.getList(IMAGURLLISTKEY);
        if(list==null){
            this.imagUrlList=new ArrayList<>();
        }else {
            this.imagUrlList=list;
        }
        return imagUrlList;
    }
    public String GetQueuetTaskId(){
        Object queuetTaskIds= SharedPreferencesUtil.getObject(AIPirtureDataKey);
        if (queuetTaskIds!=null){
            // peek reads the head without removing it; only removeTaskIQueue or
            // userPrictureRemoveTaskIQueue take ids out. With nothing stored the result is an
            // empty string.
            return ((Queue<String>)queuetTaskIds).peek();
        }else {
            return "";
        }

    }


    /*往数据中保存数据*/
    public  void  SaveImagUrl(QueryResult queryResult){
        if(queryResult==null){
            return;
        }
        List<QueryResult> list=SharedPreferencesUtil.getList(IMAGURLLISTKEY);
        if(list==null){
            this.imagUrlList=new ArrayList<>();
        }else {
            this.imagUrlList=list;
        }
        String taskId=queryResult.getTaskId();
        boolean taskIdExists = false;
        // Linear search by task id: a result for a known task replaces the stored entry in place
        // and keeps that entry's old image address.
        for (int i =0; i < imagUrlList.size(); i++) {
            QueryResult qr =  imagUrlList.get(i);
            if (qr.getTaskId().equals(taskId)) {
                queryResult.setOldImagAdress(qr.getOldImagAdress());
                imagUrlList.set(i,queryResult);
                taskIdExists = true;
                break;
            }
        }
        if(!taskIdExists){
            // New tasks go to the front, so the list runs newest first; saving C into [B, A] gives
            // [C, B, A].
            imagUrlList.add(0, queryResult);
        }
        SharedPreferencesUtil.putList(IMAGURLLISTKEY,imagUrlList);
    }

    /**
     *移除任务id
     * */
    public void userPrictureRemoveTaskIQueue(List<QueryResult> resultList){
        // If no queue is stored, nothing is removed and nothing is written.
        Object queuetTaskIds= SharedPreferencesUtil.getObject(AIPirtureDataKey);
        if (queuetTaskIds!=null){
            Queue<String> _taskIdQueue=(Queue<String>)queuetTaskIds;
            for(QueryResult qr: resultList){
                String taskId=qr.getTaskId();
                if (_taskIdQueue.contains(taskId)) {
                    _taskIdQueue.remove(taskId);
                    System.out.println("移除队列中的任务ID: " + taskId);
                }
            }
            SharedPreferencesUtil.putObject(AIPirtureDataKey,_taskIdQueue);
        }
    }




    /*从数据中移除数据*/
    public void removeMatchingUrls(List<Integer> integers) {
        if (integers == null || integers.isEmpty()) {
            System.out.println("传入的集合为空");
            return;
        }
        // 获取原始数据
        GetAllImagUrl();
        // Positions are 1-based and are removed from the last given one backwards; with ascending
        // input such as [2, 5], index 4 goes before index 1, so earlier removals don't shift later
        // targets. Out-of-range positions are skipped.
        for (int i = integers.size() - 1; i >= 0; i--) {
            int index = integers.get(i) - 1; // 转换为 0 基数下标
            if (index >= 0 && index < imagUrlList.size()) {
                imagUrlList.remove(index);
            }
        }

        SharedPreferencesUtil.putList(IMAGURLLISTKEY,imagUrlList);

    }
    /*在队列后面添加数据*/
    public void enqueue(String element) {
        Object queuetTaskIds= SharedPreferencesUtil.getObject(AIPirtureDataKey);
        if(queuetTaskIds==null){
            // The first enqueue with nothing stored starts a new queue.
            taskIdQueue=new LinkedList<>();
        }else {
            taskIdQueue=(Queue<String>) queuetTaskIds;
        }
        taskIdQueue.offer(element);  // offer方法用于将元素添加到队列的末尾
        SharedPreferencesUtil.putObject(AIPirtureDataKey,taskIdQueue);
    }
    /*从队列前面移除一个数据*/
    public void removeTaskIQueue() {
        // Reloads the stored queue before polling, as enqueue does, so ids stored in an earlier run
        // are kept. On an empty queue poll returns null and the empty queue is written back.
        Object queuetTaskIds= SharedPreferencesUtil.getObject(AIPirtureDataKey);
        if(queuetTaskIds!=null){
            taskIdQueue=(Queue<String>) queuetTaskIds;
        }
        taskIdQueue.poll(); // poll方法用于从队列的头部移除并返回一个元素，如果队列为空则返回null
        SharedPreferencesUtil.putObject(AIPirtureDataKey,taskIdQueue);
    }


    public void TimerRunnable(){
        // Each call builds a new Runnable; startTimer calls this so the runnable field is the
        // instance that pauseTimer and resumeTimer act on.
        runnable = new Runnable() {
            @Override
            public void run() {
                if (!isPaused) {
                    // While an id is in flight the queue head is not re-read, so a newly enqueued
                    // id waits until the current one reaches success or fail.
                    if(!isTaskId){
                        _taskId=GetQueuetTaskId();
                        System.out.println("定时器执行：从队列中取taskId");
                    }
                    System.out.println("定时器执行：当前时间  ======================,taskId:"+_taskId);
                    // Ticks with no id skip the query but still reschedule.
                    if (SystemUtils.isNotEmpty(_taskId)) {
                        isTaskId=true;
                        FileUploadClient.GetFileUploadClient().QueryFile(_taskId, new ResultCallback() {
                            @Override
                            public void onResult(QueryResult _queryResult) {
                                // Any other status leaves isTaskId set, so the same id is queried
                                // again on the next tick.
                                if (_queryResult.getStatus().equals("success") || _queryResult.getStatus().equals("fail")) {
                                    // Pausing stops re-queries during the download; both download
                                    // callbacks call resumeTimer. With no image URL the task is
                                    // reported failed and polling resumes at once.
                                    pauseTimer();
                                    isTaskId=false;
                                    removeTaskIQueue();
                                    System.out.println("定时器执行：已完成 taskId:" + _taskId
                                            + ",ImageUrl: " + _queryResult.getImageUrl());

                                    if (SystemUtils.isNotEmpty(_queryResult.getImageUrl())) {
                                        // The id is copied for the download callbacks and the
                                        // field is cleared, so the first tick after resuming reads
                                        // the new queue head.
                                        String taskID=_taskId;
                                        _taskId="";
                                        // 图片路径，以及保存的文件名（可自定义）
                                        ImageDownloader.getInstance().downloadImage(_queryResult.getImageUrl(), "ImageDown", new DownloadCallback() {
                                            @Override
                                            public void onSuccess(String filePath) {
                                                _queryResult.setTaskId(taskID);
                                                _queryResult.setNewImagAdress(filePath);
                                                Log.d("appdebug",filePath);
                                                _queryResult.setSuccess(true);
                                                resumeTimer();
                                                // The saved entry carries the task id and the local
                                                // file path, and replaces any entry for the same
                                                // task.
                                                getInstance().SaveImagUrl(_queryResult);
                                                EventBus.getDefault().postSticky(new QueryFileSuccessEvent(taskID, filePath,true));
                                                System.out.println("图片下载成功，保存路径：" + filePath);
                                            }

                                            @Override
                                            public void onFailure(String errorMessage) {
                                                resumeTimer();
                                                EventBus.getDefault().postSticky(new QueryFileSuccessEvent(taskID, "",false));
                                                System.out.println("图片下载失败，错误信息：" + errorMessage);
                                            }
                                        });
                                    } else {
                                        resumeTimer();
                                        // _taskId is not cleared in this branch, but isTaskId is
                                        // false, so the next tick replaces it from the queue.
                                        EventBus.getDefault().postSticky(new QueryFileSuccessEvent(_taskId, "",false));
                                    }
                                }
                            }
                        });
                    }
                    // The runnable reschedules itself to keep polling; once isPaused is true the
                    // chain ends here until resumeTimer posts it again.
                    handler.postDelayed(this, interval);
                }
            }
        };
    }
    /*开启定时器*/
    public void startTimer() {
        isPaused = false;
        TimerRunnable();
        // The first tick runs without delay.
        handler.post(runnable);
        System.out.println("====开始定时器======");
    }

    /*暂停定时器*/
    public void pauseTimer() {
        isPaused = true;
        // With pending posts removed, no further tick runs until resumeTimer or startTimer.
        handler.removeCallbacks(runnable);
        System.out.println("====暂停定时器======");
    }
    /*重置开启定时器*/
    public void resumeTimer() {
        // Acts only when paused, so a running timer isn't given a second chain of posts.
        if (isPaused) {
            isPaused = false;
            handler.postDelayed(runnable, interval);
            System.out.println("====重新启动定时器======");
        }
    }
    /*停止定时器*/
    public void stopTimer() {
        // Removes pending ticks but leaves isPaused false, so a later resumeTimer does nothing and
        // only startTimer restarts polling.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

}
