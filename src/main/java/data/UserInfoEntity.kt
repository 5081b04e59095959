/*
 * Holds one user's profile both as a Room row in table user_info and as a Gson-parsed object.
 * Every field has a default, so the class gets a no-argument constructor.
 */
package data

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Entity(tableName = "user_info")
data class UserInfoEntity(
    var token: String = "",
    @field:SerializedName("nick_name")
    var user_name: String = "",
    @field:SerializedName("avatar")
    var head_img: String? = "",
    @PrimaryKey
    var id: Int = 0,
    var need_bind_phone: Boolean = false,
    @field:SerializedName("phone")
    var bingPhone: String? = "",
    @field:SerializedName("wx")
    var bingWx: String? = "",
    @field:SerializedName("invitation_code")
    var inviteCode: String? = "",
    @field:SerializedName("is_real")
    var member: Int = 0,
    var online: Int = 1,
    val balance: Float = 0f,
    var withdraw_headimgurl: String? = "",
val coin:Int=0,
val deleted:Int=0,
var isDelete:Boolean=false
) : BaseEntity() , Serializable
