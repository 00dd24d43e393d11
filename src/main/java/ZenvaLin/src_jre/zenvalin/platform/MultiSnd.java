/*
 * Pairs a sound name with a MultiSndThread and forwards change, pause, stop and start requests to
 * that thread; when no thread was given, changeMultiSnd returns false and the other three do
 * nothing.
 */
package ZenvaLin.src_jre.zenvalin.platform;

import ZallaBex.Say;

public class MultiSnd {

    String soundName;
    MultiSndThread mst = null;

    public MultiSnd(String soundName, MultiSndThread mst) {
        this.soundName = soundName;
        this.mst = mst;
    }

    public boolean changeMultiSnd(int which){
        if(mst != null)
            return mst.changeMultiSound(which);
        return false;
    }

    public void pauseMultiSnd(boolean flag){
        if(mst != null)
            mst.pauseMultiSound(flag);
    }

    public void stopMultiSnd(){
        if(mst != null)
            mst.stopMultiSound();
    }

    public void startMultiSnd(){
        if(mst != null)
            mst.startMultiSound();
    }

    public MultiSndThread getThread(){
        return mst;
    }

    /**
     * Unlike the control methods, the three getters do not check mst, so they need a thread to
     * have been given.
     */
    public float getPan(){
        return mst.getPan();
    }

    public float getVol(){
        return mst.getVol();
    }

    public float getRate(){
        return mst.getRate();
    }

    private void Say(String str){
        Say.Say(str, getClass().getName(), true, true);
    }



}
