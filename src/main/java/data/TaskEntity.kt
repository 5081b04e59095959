/*
 * Holds one mutable button_status Int, which starts at zero.
 */
package data

class TaskEntity{
    var button_status: Int = 0
}
