package app.epg

/**
 * One programme of an XMLTV guide as stored in the epg table: start and stop as the guide gives
 * them, channelId the guide's channel attribute.
 */
class EpgModel(
    var title: String? = null,
    var start: String? = null,
    var stop: String? = null,
    var description: String? = null,
    var channelId: String? = null,
)
