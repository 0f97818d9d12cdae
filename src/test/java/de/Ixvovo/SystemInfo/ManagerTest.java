/*
 * Drives each plugin command through the Server class and checks what it prints. start prepares
 * the working directory once per JVM, with the plugin jars and a second world, and creates the
 * server. output captures System.out around an action, run sends console lines through it, and
 * slot and count read the captured text. All tests share that one server, its files and Manager's
 * static config switches, which several tests set directly, so a test that kicks players or flips
 * a switch affects later ones.
 */
package de.Ixvovo.SystemInfo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.Ixvovo.SystemInfo.Methods.DownloadPlugins;
import de.Ixvovo.SystemInfo.Utils.Updater;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/**
 * Each job of the plugin, run as console lines of the stand-in server, which loads and enables it from plugins/ in
 * target/server, the tests' working directory.
 */
public class ManagerTest {
    /**
     * Everything printed while the server was created, that is while the plugins loaded and
     * enabled; only the first start sets it.
     */
    static String started;

    // SystemInfo.jar holds plugin.yml and takes its classes from the test classpath; Vault-1.6.jar is a plugin with
    // no code of its own; w2 is a second world.
    public static synchronized void start() throws IOException {
        // Bukkit.getServer() is null only until the first Server is built, so the folder is wiped
        // and rebuilt once per JVM; synchronized stops two callers from building it at the same
        // time.
        if (Bukkit.getServer() == null) {
            // Clears whatever an earlier run left, such as backups and config.yml, so each run
            // starts from an empty folder.
            FileUtils.cleanDirectory(new File("."));
            new File("plugins").mkdirs();
            // Takes plugin.yml from target/classes, where the main resources are built, because
            // the working directory is target/server.
            jar("SystemInfo", Files.readAllBytes(Path.of("../classes/plugin.yml")));
            jar("Vault-1.6", "name: Vault\nversion: 1.6\nmain: org.bukkit.plugin.java.JavaPlugin\n".getBytes());
            new File("w2").mkdirs();
            new File("w2/level.dat").createNewFile();
            // The constructor reference runs as the Executable, so everything printed during
            // loading lands in started.
            started = output(Server::new);
        }
    }

    private static void jar(String name, byte[] pluginYml) throws IOException {
        // Closing the stream finishes the jar before the server tries to read it.
        try (JarOutputStream jar = new JarOutputStream(new FileOutputStream("plugins/" + name + ".jar"))) {
            jar.putNextEntry(new JarEntry("plugin.yml"));
            jar.write(pluginYml);
        }
    }

    /**
     * Restores System.out in finally even when the action fails, and turns any Throwable into an
     * AssertionError so that checked exceptions also fail the test. The captured text is then
     * printed to the real output, so it still shows in the test log.
     */
    public static String output(Executable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        try {
            action.execute();
        } catch (Throwable e) {
            throw new AssertionError(e);
        } finally {
            System.setOut(out);
        }
        out.print(buffer.toString(StandardCharsets.UTF_8));
        return buffer.toString(StandardCharsets.UTF_8);
    }

    /**
     * All lines run in order within one capture, so the result holds the output of every line.
     */
    public static String run(String... lines) {
        return output(() -> {
            for (String line : lines) {
                Bukkit.getServer().console(line);
            }
        });
    }

    /**
     * The limit -1 keeps trailing empty strings, so a part at the very end is counted:
     * count("a,b,", ",") splits into a, b and an empty string and gives 2, where a plain split
     * would give 1.
     */
    public static int count(String text, String part) {
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    /**
     * Reads the slot number from a line that Player.openInventory prints, such as "3: 1 ANVIL
     * §c§lVault", where the name must follow the slot, amount and material; if no line matches,
     * the test fails with the whole output as its message.
     */
    private static String slot(String out, String itemName) {
        Matcher matcher = Pattern.compile("(\\d+): \\d+ \\w+ " + Pattern.quote(itemName)).matcher(out);
        assertTrue(matcher.find(), out);
        return matcher.group(1);
    }

    /**
     * Runs before every test because earlier tests kick players. op comes before join, so any
     * permission check made on join already sees Alice as an op.
     */
    @BeforeEach
    void joinAlice() throws IOException {
        start();
        run("op Alice", "join Alice");
    }

    @Test
    void startWritesTheConfigAndChecksForAnUpdate() throws IOException {
        assertTrue(started.contains("SYSTEM-INFO") && started.contains("could not connect"), started);
        String config = Files.readString(Path.of("plugins/SystemInfo/config.yml"));
        for (String key : new String[] {"Updater", "TPSAutoKick", "TPSWarner", "ShutdownKickmessage"}) {
            assertTrue(config.contains(key + ":"), config);
        }
        assertTrue(new File("plugins/SystemInfo/Backup/Worlds").isDirectory());
    }

    @Test
    void updateCheckRunsOnlyWhenSwitchedOn() {
        // check4update reads this static switch, so with it off nothing at all is printed.
        Manager.Config_Updater = false;
        assertEquals("", output(Updater::check4update));
        Manager.Config_Updater = true;
        assertTrue(output(Updater::check4update).contains("could not connect"));
    }

    @Test
    void overviewShowsTheCpuUsageAsPercentage() {
        run("si");
        for (long end = System.nanoTime() + 500_000_000L; System.nanoTime() < end; ) {
            // keeps a core busy, so that the process's CPU usage is well above 1 %
        }
        String out = run("as Alice si");
        assertTrue(out.contains("§7TPS§8: §e20.0") && out.contains("§7Online players"), out);
        Matcher cpu = Pattern.compile("CPU usage§8: §e([\\d.]+)%").matcher(out);
        assertTrue(cpu.find() && Double.parseDouble(cpu.group(1)) > 1.0, out);
    }

    @Test
    void bukkitShowsTheServerSettingsToPlayersAndTheConsole() {
        assertTrue(run("as Alice si bukkit").contains("[Alice] §7Max Players§8: §e20"));
        assertTrue(run("si bukkit").contains("Max Players: 20"));
    }

    @Test
    void consoleGetsOnlyItsCommandsAndPlayersWithoutPermissionOnlyInfo() {
        String out = run("si", "si worlds");
        assertTrue(out.contains("    Online players: ") && out.contains("can not be executed in the console"), out);
        // Bob is not an op, so he has no permission at all, yet si info still answers him.
        out = run("join Bob", "as Bob si", "as Bob si info");
        assertTrue(out.contains("[Bob] §8[§cSystemInfo§8] §cYou do not have permission"), out);
        assertTrue(out.contains("[Bob] §8[§cSystemInfo§8] §7Developer"), out);
    }

    @Test
    void pluginsListsEachFileAndOpensItsSettings() throws IOException {
        // Files that are not plugins are listed too, with an unknown name; they are deleted again
        // below so that later listings hold only jars.
        Files.writeString(Path.of("plugins/notes.txt"), "");
        Files.writeString(Path.of("plugins/old.txt"), "");
        String out = run("as Alice si plugins");
        assertTrue(out.contains("§eSystemInfo.jar [§7Name§8: SystemInfo, §7Version§8: 1.0, §7Author(s)§8: []]"), out);
        assertTrue(out.contains("§eVault-1.6.jar [§7Name§8: Vault, §7Version§8: 1.6"), out);
        // Clicking slot 53 must not make the click handler throw.
        assertFalse(run("click Alice 53").contains("Could not pass event"));
        assertTrue(run("click Alice " + slot(out, "§enotes.txt [§7Name§8: §cUnknown")).contains("not possible"));
        Files.delete(Path.of("plugins/notes.txt"));
        Files.delete(Path.of("plugins/old.txt"));
        out = run("as Alice si plugins");
        assertFalse(out.contains(".txt"), out);
        assertTrue(run("click Alice " + slot(out, "§eSystemInfo.jar")).contains("opens inventory §1§1§ePlugin Settings"));
    }

    @Test
    void pluginSettingsDeactivateActivateAndRestart() {
        Plugin vault = Bukkit.getPluginManager().getPlugin("Vault");
        assertFalse(run("as Alice si plugin Vault", "click Alice 0").contains("Could not pass event"));
        assertTrue(run("as Alice si plugin Vault", "click Alice 3").contains("§cPlugin §8'§eVault§8' §chas been disabled!"));
        assertFalse(vault.isEnabled());
        // There is no reopening here: the settings inventory from the previous line is still
        // Alice's open inventory, so slot 4 goes to it.
        assertTrue(run("click Alice 4").contains("§aPlugin §8'§eVault§8' §ahas been activated!"));
        assertTrue(vault.isEnabled());
        String out = run("as Alice si plugin SystemInfo", "click Alice 5");
        // Restarting SystemInfo itself disables it and enables it again, which prints its start
        // banner once more.
        assertTrue(out.contains("Disabling SystemInfo") && out.contains("SYSTEM-INFO") && out.contains("has been restarted!"), out);
        assertTrue(run("as Alice si plugin Nope").contains("§cThe plugin §8'§eNope§7' §cwas not found!"));
        assertTrue(run("as Alice si plugin").contains("§cUsage§8: §7/systeminfo plugin <PluginName>"));
    }

    @Test
    void backupCopiesTheWorldsFolder() {
        assertTrue(run("as Alice si backup world world b1").contains("§aThe map has been successfully copied!"));
        assertTrue(new File("plugins/SystemInfo/Backup/Worlds/b1/level.dat").exists());
        new File("plugins/SystemInfo/Backup/Worlds/b1/stale").mkdir();
        // A second backup under the same name replaces the folder, so the extra sub-folder is gone
        // afterwards.
        run("as Alice si backup world world b1");
        assertFalse(new File("plugins/SystemInfo/Backup/Worlds/b1/stale").exists());
        assertTrue(run("as Alice si backup world nope b1").contains("§cThe map was not found!"));
        assertTrue(run("as Alice si backup world world").contains("§cUsage§8: §7/systeminfo backup world <World> <Name>"));
    }

    @Test
    void loadCopiesTheBackupOverTheWorldAndLoadsItAgain() throws IOException {
        String out = run("as Alice si load world w2");
        // Without a backup named w2 the load stops before copying and leaves w2 loaded.
        assertTrue(out.contains("§cThe map §aw2 §cdoesn'n exist!") && !out.contains("could not be copied"), out);
        assertNotNull(Bukkit.getWorld("w2"));
        run("as Alice si backup world w2 w2");
        Files.writeString(Path.of("plugins/SystemInfo/Backup/Worlds/w2/marker"), "");
        Files.writeString(Path.of("w2/stale"), "");
        assertTrue(run("as Alice si load world w2").contains("§aThe map has been successfully copied!"));
        assertTrue(new File("w2/marker").exists() && !new File("w2/stale").exists());
        assertNotNull(Bukkit.getWorld("w2"));
        // Alice stands in world: she is kicked before it is unloaded, so that it is loaded anew.
        World world = Bukkit.getWorld("world");
        assertTrue(run("as Alice si backup world world world", "as Alice si load world world").contains("[Alice] kicked"));
        // Bukkit.createWorld gives back an already loaded world unchanged, so a new object shows
        // that the old one was unloaded first.
        assertNotSame(world, Bukkit.getWorld("world"));
        assertTrue(run("join Alice", "as Alice si load").contains("§cUsage§8: §7/systeminfo load world <Name>"));
    }

    @Test
    void worldsListsTheLoadedWorlds() {
        assertTrue(run("as Alice si worlds").contains("[Alice]     §8- §7world"));
    }

    @Test
    void shutdownKicksEveryoneWithTheConfiguredMessage() {
        // %newline% becomes a line break and the & codes become §, so the kick text is §cBye, a
        // line break, then §aSoon.
        Manager.Config_ShutDownmessage = "&cBye%newline%&aSoon";
        String out = run("join Bob", "as Alice si shutdown");
        assertTrue(out.contains("[Bob] kicked: §cBye\n§aSoon") && out.contains("Stopping server"), out);
        assertTrue(Bukkit.getOnlinePlayers().isEmpty());
        assertTrue(run("si shutdown").contains("The Server went down now!"));
    }

    @Test
    void versionAndJoinNoticeTellOfAFoundNewerVersion() {
        Manager.Config_Updater = true;
        Updater.uptodate = false;
        Updater.newVersion2Update = "9.9";
        try {
            String out = run("as Alice si version", "op Carol", "join Carol");
            assertTrue(out.contains("[Alice] §8[§cSystemInfo§8] §7Version§8: §a1.0"), out);
            // The notice appears once for Alice's version command and once for Carol's join, as
            // Carol is an op.
            assertEquals(2, count(out, "new version \"§a9.9"), out);
        } finally {
            // Restored in finally, so a failed check does not leave the faked update in place for
            // later tests.
            Updater.uptodate = true;
        }
        assertFalse(run("as Alice si version", "join Carol").contains("new version"));
    }

    @Test
    void reloadReadsTheEditedConfigFile() throws IOException {
        // Set false first, so reading true afterwards shows that the value came from the edited
        // file.
        Manager.Config_TPSAutoKick = false;
        Files.writeString(Path.of("plugins/SystemInfo/config.yml"), "Updater: true\nTPSAutoKick: true\nTPSWarner: true\nShutdownKickmessage: '&bEdited'\n");
        assertTrue(run("as Alice si reload").contains("§aThe config was reloaded!"));
        assertTrue(Manager.Config_TPSAutoKick);
        assertEquals("&bEdited", Manager.Config_ShutDownmessage);
    }

    @Test
    void helpListsTheCommands() {
        assertTrue(run("as Alice si help").contains("§7/systeminfo download §eDownload plugins with one click!"));
    }

    @Test
    void downloadInstallsAbsentPluginsAndOpensTheSettingsOfLoadedOnes() {
        String out = run("as Alice si download");
        assertTrue(out.contains("0: 1 ANVIL §a§lPermissionsEx") && out.contains("3: 1 ANVIL §c§lVault"), out);
        assertFalse(run("click Alice 53").contains("Could not pass event"));
        assertTrue(run("click Alice 3").contains("opens inventory §1§1§ePlugin Settings"));
        // Slot 0 holds the absent PermissionsEx, and installing it fails here with an error
        // message.
        out = run("as Alice si download", "click Alice 0");
        assertTrue(out.contains("§7The plugin can not be downloaded!") && out.contains("§cError: §7"), out);
        // Calls installPlugin directly, with a name that is not in the menu, and checks that the
        // failure is reported to the given player.
        out = output(() -> DownloadPlugins.installPlugin("Foo", "1.0", Bukkit.getOnlinePlayers().iterator().next()));
        assertTrue(out.contains("§cError§8: §7The plugin can not be downloaded!"), out);
    }
}
