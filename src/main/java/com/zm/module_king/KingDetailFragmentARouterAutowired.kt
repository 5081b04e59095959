/*
 * Copies the integer "index" from a fragment's arguments bundle onto its index field.
 */
package com.zm.module_king

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Injects the "index" route argument into KingDetailFragment
public class `KingDetailFragment$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  
  /**
   * The target must be a KingDetailFragment with arguments set, otherwise the cast or !! throws.
   * getInt gives 0 when the key is absent.
   */
  public override fun inject(target: Any): Unit {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val   substitute =  target as KingDetailFragment
      
    substitute.index = substitute.getArguments()!!.getInt("index")
      
  }
}
