package callbacks

/** The now/next programme of a live channel as the player's EPG bar shows it. */
interface LiveDataCallback {
    fun onEpgProgressChanged(epgProgress: Int)
    fun onCurrentProgramTimeChanged(currentProgramTime: String)
    fun onCurrentProgramNameChanged(currentProgramName: String)
    fun onNextProgramTimeChanged(nextProgramTime: String)
    fun onNextProgramNameChanged(nextProgramName: String)
}
