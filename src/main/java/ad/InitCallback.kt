package ad

interface InitCallback {
    fun afterInit()
}
