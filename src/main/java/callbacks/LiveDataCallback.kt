package callbacks

/** Now/next programme details of the playing channel, as the EPG is read. */
interface LiveDataCallback {
    fun onEpgProgressChanged(epgProgress: Int)
    fun onCurrentProgramTimeChanged(currentProgramTime: String)
    fun onCurrentProgramNameChanged(currentProgramName: String)
    fun onNextProgramTimeChanged(nextProgramTime: String)
    fun onNextProgramNameChanged(nextProgramName: String)
}
