package com.jason.project.checkNet

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import com.torrarel.hyperreality.utils.L

import java.io.IOException

class NetWorkStateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val connectivityManager = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Below API 21 the Wi-Fi and mobile states are reported separately, as one of four toasts.
        // From 21 on, only the active network is checked.
        if (Build.VERSION.SDK_INT < 21){
            // A device without a Wi-Fi or mobile radio reports null for it, which counts as disconnected.
            val wifiConnected = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.isConnected == true
            val mobConnected = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)?.isConnected == true

            if (wifiConnected && mobConnected){
                Toast.makeText(context,"wifi和数据均已连接",Toast.LENGTH_SHORT).show()
            } else if (wifiConnected && !mobConnected){
                Toast.makeText(context,"wifi已连接，数据已断开",Toast.LENGTH_SHORT).show()
            } else if (!wifiConnected && mobConnected){
                Toast.makeText(context,"数据已连接，wifi已断开",Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(context,"wifi和数据均已断开",Toast.LENGTH_SHORT).show()
            }
        } else {
            // A null active network counts as disconnected and falls through to the ping.
            val activeNetInfo = connectivityManager.activeNetworkInfo
            if (activeNetInfo != null && activeNetInfo.isConnected){
                L.d("Net--->", "网络已连接")
            } else {
                //进一步验证是否有可用网络
                // The ping runs on its own thread, so the main thread never waits for it.
                Thread {
                    try {
                        // Sends a single ping and waits for it to exit. Exit code 0 means a reply came
                        // back, so only a nonzero code shows the warning, on the main thread. A
                        // successful ping stays silent.
                        val process: Process = Runtime.getRuntime().exec("ping -c 1 www.baidu.com")
                        val exitValue = process.waitFor()
                        if (exitValue != 0){
                            Handler(Looper.getMainLooper()).post {
                                Toast.makeText(context,"网络连接不可用,请检查网络",Toast.LENGTH_SHORT).show()
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }.start()
            }
        }
    }
}
