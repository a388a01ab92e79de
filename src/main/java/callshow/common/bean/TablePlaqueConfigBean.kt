package callshow.common.bean

/**
 * One switch of the guide configuration the server sends: its function type.
 */
class TablePlaqueConfigBean {
    var functionType: Int = 0
    var id: Int = 0
}
