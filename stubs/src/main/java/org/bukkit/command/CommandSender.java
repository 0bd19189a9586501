/** Stand-in for the server API's command sender: whoever types a command and is told its result. */
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);
}
