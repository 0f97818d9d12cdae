// Stand-in for the Bukkit API's org.bukkit.command.PluginCommand: a command of a plugin's plugin.yml, run by the
// executor the plugin sets; when that returns false the sender is shown the command's usage.
package org.bukkit.command;

public class PluginCommand extends Command {
    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        if (!executor.onCommand(sender, this, label, args)) {
            sender.sendMessage("/" + label);
        }
        // Always true here; Bukkit returns the executor's result and sends plugin.yml's usage
        // text.
        return true;
    }
}
