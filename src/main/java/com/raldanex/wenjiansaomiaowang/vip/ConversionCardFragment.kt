/*
 * Declares a fragment with no members of its own, so all its behaviour comes from
 * BaseScanFragment.
 */
package com.raldanex.wenjiansaomiaowang.vip

import com.elnorio.ElnoRioViewModel
import com.raldanex.wenjiansaomiaowang.BaseScanFragment
import com.raldanex.wenjiansaomiaowang.databinding.FragmentConversionCardBinding

class ConversionCardFragment : BaseScanFragment<FragmentConversionCardBinding, ElnoRioViewModel>() {



}
