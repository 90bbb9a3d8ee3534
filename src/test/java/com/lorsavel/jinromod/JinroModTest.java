/*
 * Drives JinroMod through whole games by feeding text lines to one shared Main and checking the
 * console text, each player's messages, inventories and game modes. Lines that begin with a
 * player's name are commands that player types. Lines that begin with a slash run from the
 * console. Bare words such as join, leave, kill, toss, break and pickup act in the world; for kill
 * the victim comes first and the killer second. The helpers layer on each other: play captures
 * output, start builds on it to set a class list and learn who got which role, and ask returns a
 * player's latest reply. State lives on in the shared server, so stopResetAndLeave runs after each
 * test to stop and reset the game, turn every switch off and remove all online players.
 */
package com.lorsavel.jinromod;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ArrowItem;
import net.minecraft.item.AxeItem;
import net.minecraft.item.BowItem;
import net.minecraft.item.Item;
import net.minecraft.item.SwordItem;
import net.minecraft.server.Main;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.GameType;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Plays JinroMod on the stand-in server that the start uses, as its players would. */
class JinroModTest {
    /**
     * Switch names as typed after /jinromod. eachSwitchIsOnOnlyForTrue derives each one's status
     * label from it, and stopResetAndLeave sets each back to false.
     */
    private static final String[] SWITCHES = {"forbitDrop", "keepBlock", "diamondChallenge", "distributeWoodenSword", "friendlyFirePenalty"};
    /**
     * Shared by every test, so whatever a test leaves behind reaches the next unless
     * stopResetAndLeave clears it.
     */
    private static Main main;

    @BeforeAll
    static void load() throws ReflectiveOperationException {
        main = new Main(JinroMod.class.getName());
        // Only A and B are made op. serverStartRegistersTheCommand relies on C never being op to
        // see an op-only subcommand refused.
        play("op A", "op B");
    }

    /** Plays the lines; returns what the console showed, where no message may be left untranslated. */
    private static String play(String... lines) {
        // System.out is swapped for a buffer so the test can search everything printed while the
        // lines run. The finally restores it even when a line throws; otherwise all later output
        // would land in the buffer.
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            for (String line : lines) {
                main.play(line);
            }
        } finally {
            System.setOut(console);
        }
        // Echoes the captured text to the real console so a failing test still shows what
        // happened.
        console.print(out);
        // Output that still contains a msg.jinromod. key means a message key was printed raw
        // instead of its text. The supplier builds the failure message only when the check fails.
        assertFalse(out.toString().contains("msg.jinromod."), out::toString);
        return out.toString();
    }

    /** Joins the players and starts a game with that class list; gives who got each role (a second one numbered 2). */
    private static Map<String, String> start(String classes, String... names) {
        for (String name : names) {
            play("join " + name);
        }
        play(names[0] + " /jinromod set " + classes);
        // Group 1 is the receiving player and group 2 the role, lower-cased to match the
        // class-list names: "[B] Your role: Murabito" gives murabito -> B. The action-bar copy
        // prints as "[B] (action bar) Your role: ..." and does not match, so each player is
        // counted once.
        Matcher roleMessage = Pattern.compile("\\[(\\w+)] Your role: (\\w+)").matcher(play(names[0] + " /jinromod start"));
        Map<String, String> roles = new HashMap<>();
        while (roleMessage.find()) {
            String role = roleMessage.group(2).toLowerCase();
            // A role already present is stored under its name with 2 appended, so two murabito
            // give murabito and murabito2. A third would overwrite murabito2.
            roles.put(roles.containsKey(role) ? role + 2 : role, roleMessage.group(1));
        }
        return roles;
    }

    private static ServerPlayerEntity player(String name) {
        return main.server.func_184103_al().getPlayerByUsername(name);
    }

    private static String inventory(String name) {
        // Tests compare inventories as this text, so the order of the stacks matters as well as
        // their counts.
        return player(name).field_71071_by.stacks.toString();
    }

    /** The player types /jinromod with those words; gives the last message the player read. */
    private static String ask(String name, String words) {
        play(name + " /jinromod " + words);
        // Throws if the player has read nothing, or if no player of that name is online. Replies
        // printed only to the console are not seen here.
        return player(name).messages.get(player(name).messages.size() - 1);
    }

    private static Item item(String name) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(JinroMod.MODID, name));
    }

    @AfterEach
    void stopResetAndLeave() {
        play("/jinromod stop", "/jinromod reset");
        for (String switchName : SWITCHES) {
            play("/jinromod " + switchName + " false");
        }
        // Copied first, because each leave removes a player from the list being walked.
        for (ServerPlayerEntity online : new ArrayList<>(main.server.func_184103_al().func_181057_v())) {
            play("leave " + online.func_200200_C_().getString());
        }
    }

    @Test
    void loadingRegistersTheItemsWithTheirNameAndLookAndTheChannel() {
        assertTrue(item("jinro_axe") instanceof AxeItem);
        assertTrue(item("kishi_sword") instanceof SwordItem);
        assertTrue(item("jinro_bow") instanceof BowItem);
        assertTrue(item("kariudo_bow") instanceof BowItem);
        // Passes nulls for stack, bow and player, so the mod's arrow must report infinite without
        // looking at any of them; the base ArrowItem returns false.
        assertTrue(((ArrowItem) item("infinite_arrow")).isInfinite(null, null, null));
        for (String name : asList("jinro_axe", "kishi_sword", "jinro_bow", "kariudo_bow", "infinite_arrow")) {
            // A known key translates into other text, while a missing translation comes back as
            // the key itself and fails this check.
            assertNotEquals(item(name).getTranslationKey(), new TranslationTextComponent(item(name).getTranslationKey()).getString());
            assertNotNull(getClass().getResource("/assets/jinromod/models/item/" + name + ".json"));
            assertNotNull(getClass().getResource("/assets/jinromod/textures/item/" + name + ".png"));
        }
        assertEquals("jinromod:main", JinroMod.network.name.toString());
    }

    @Test
    void serverStartRegistersTheCommand() {
        play("join A", "join C");
        assertTrue(ask("A", "status").startsWith("Status:"));
        // A bare /jinromod is refused as incomplete, and C, who is not op, is refused the gamemode
        // subcommand as if it did not exist.
        assertTrue(ask("A", "").startsWith("Unknown or incomplete command"));
        assertTrue(ask("C", "gamemode creative").startsWith("Unknown or incomplete command"));
        // uranai is open to non-ops, so C's attempt fails for another reason rather than as an
        // unknown command.
        assertFalse(play("C /jinromod uranai A").contains("Unknown"));
    }

    @Test
    void startGivesRolesItemsAndTheJinroList() {
        // Creative mode and the wooden-sword switch are set before start, to show that start puts
        // everyone back in survival and hands out the sword right after the bread.
        play("join A", "A /jinromod distributeWoodenSword true", "A /jinromod gamemode creative");
        Map<String, String> roles = start("kyojin,kariudo,kishi", "A", "B", "C", "D");
        // Three classes plus the jinro fill the four players exactly, so no murabito is dealt.
        assertEquals(new HashSet<>(asList("jinro", "kyojin", "kariudo", "kishi")), roles.keySet());
        String jinro = roles.get("jinro");
        assertEquals("[64 minecraft:bread, 1 minecraft:wooden_sword, 1 Jinro Axe, 1 Jinro Bow, 64 minecraft:arrow]", inventory(jinro));
        assertEquals("[64 minecraft:bread, 1 minecraft:wooden_sword, 1 Kariudo Bow, 64 minecraft:arrow]", inventory(roles.get("kariudo")));
        assertEquals("[64 minecraft:bread, 1 minecraft:wooden_sword, 1 Kishi Sword]", inventory(roles.get("kishi")));
        assertEquals(GameType.SURVIVAL, player("A").getGameType());
        assertTrue(player(jinro).messages.contains("(action bar) Your role: Jinro"));
        // The kyojin is told who the jinro are; the kishi is not.
        assertTrue(player(roles.get("kyojin")).messages.contains("The jinro are: [" + jinro + "]"));
        assertFalse(player(roles.get("kishi")).messages.contains("The jinro are: [" + jinro + "]"));
        // A second start is refused while a game runs, but after a stop a console start works and
        // its announcement reaches A.
        assertEquals("The jinro game has already started.", ask("B", "start"));
        play("/jinromod stop");
        assertTrue(play("/jinromod start").contains("[A] The jinro game has started!"));
    }

    @Test
    void stopShowsEveryRoleAndClearsInventories() {
        play("join A", "A /jinromod stop");
        // A stop with no game running sends A nothing.
        assertTrue(player("A").messages.isEmpty());
        Map<String, String> roles = start("murabito", "A", "B");
        String out = play("B /jinromod stop");
        for (String name : asList("A", "B")) {
            // ○ after a name marks a player alive at the end; aDeadPlayerIsASpectator... shows ×
            // for a dead one.
            assertTrue(out.contains("[" + name + "] Jinro:" + roles.get("jinro") + "○ "));
            assertTrue(out.contains("[" + name + "] Murabito:" + roles.get("murabito") + "○ "));
            assertTrue(out.contains("[" + name + "] The jinro game was stopped."));
            assertEquals("[]", inventory(name));
        }
    }

    @Test
    void uranaiTellsTheUranaishiWhetherTheTargetIsJinro() {
        Map<String, String> roles = start("uranaishi", "A", "B", "C");
        String uranaishi = roles.get("uranaishi");
        String jinro = roles.get("jinro");
        // The jinro is refused by role. The uranaishi's third query is refused, so it has two
        // uses: the murabito and the jinro.
        assertEquals("You are not the uranaishi.", ask(jinro, "uranai " + uranaishi));
        assertEquals("Not jinro:" + roles.get("murabito"), ask(uranaishi, "uranai " + roles.get("murabito")));
        assertEquals("Jinro:" + jinro, ask(uranaishi, "uranai " + jinro));
        assertTrue(ask(uranaishi, "uranai " + jinro).startsWith("You have exceeded"));
    }

    @Test
    void reibaiTellsTheReibaishiWhetherTheDeadWasJinroAndSharesTheTwoUses() {
        Map<String, String> roles = start("jinro,reibaishi", "A", "B", "C", "D");
        String reibaishi = roles.get("reibaishi");
        String jinro = roles.get("jinro");
        // A refusal by role comes from the murabito. The reibaishi's third query, made here with
        // uranai, hits the limit instead of a role refusal, so both commands draw on one count of
        // two, and an Is alive answer uses one of them.
        assertEquals("You are not the reibaishi.", ask(roles.get("murabito"), "reibai " + jinro));
        assertEquals("Is alive:" + jinro, ask(reibaishi, "reibai " + jinro));
        play("kill " + jinro);
        assertEquals("Was jinro:" + jinro, ask(reibaishi, "reibai " + jinro));
        assertTrue(ask(reibaishi, "uranai " + jinro).startsWith("You have exceeded"));
    }

    @Test
    void uranaiOnTheDeadOnOneOutsideTheGameAndOnNobody() {
        Map<String, String> roles = start("uranaishi", "A", "B", "C");
        String uranaishi = roles.get("uranaishi");
        // D joins after start, so D is online but not in the game.
        play("join D", "kill " + roles.get("murabito"));
        assertEquals("Is dead:" + roles.get("murabito"), ask(uranaishi, "uranai " + roles.get("murabito")));
        assertEquals("That player is not in the game.", ask(uranaishi, "uranai D"));
        assertEquals("No player was found: Zed", ask(uranaishi, "uranai Zed"));
        // From the console there is no player to ask as, so the command fails before any role
        // check.
        assertTrue(play("/jinromod uranai " + uranaishi).contains("A player is required"));
        // This answer still comes, so at most one of the three earlier replies used up a query.
        assertEquals("Jinro:" + roles.get("jinro"), ask(uranaishi, "uranai " + roles.get("jinro")));
    }

    @Test
    void gamemodeSetsEveryPlayersModeOnlyForAKnownMode() {
        // flying is not a game mode, so it changes nothing and B stays in the spectator mode set
        // just before.
        play("join A", "join B", "A /jinromod gamemode spectator", "A /jinromod gamemode flying");
        assertEquals(GameType.SPECTATOR, player("B").getGameType());
    }

    @Test
    void setDropsUnknownRolesAndResetRestoresTheList() {
        play("join A");
        // The unknown wizard is dropped without an error, and the echo keeps jinro joined to
        // kariudo with +.
        assertEquals("Class list :jinro+kariudo,kishi", ask("A", "set kariudo,wizard,kishi"));
        play("A /jinromod reset");
        assertTrue(ask("A", "status").endsWith("Class List: jinro+kariudo,kishi,uranaishi,kyojin,murabito"));
        // A list holding only unknown roles leaves the jinro plus murabito for everyone else:
        // jinro, murabito and murabito2 for three players.
        assertEquals(new HashSet<>(asList("jinro", "murabito", "murabito2")), start("wizard", "A", "B", "C").keySet());
    }

    @Test
    void eachSwitchIsOnOnlyForTrue() {
        play("join A");
        for (String name : SWITCHES) {
            // For keepBlock this builds "isKeepBlockEnabled: ".
            String status = "is" + Character.toUpperCase(name.charAt(0)) + name.substring(1) + "Enabled: ";
            assertTrue(ask("A", name + " true").endsWith(" :true"));
            assertTrue(ask("A", "status").contains(status + "true"));
            // Any word other than true, here yes, turns the switch off.
            assertTrue(ask("A", name + " yes").endsWith(" :false"));
            assertTrue(ask("A", "status").contains(status + "false"));
        }
    }

    @Test
    void statusShowsTheRunningGame() {
        start("murabito", "A", "B");
        assertTrue(ask("A", "status").contains("isJinroStarted: true"));
    }

    @Test
    void forbitDropGivesATossedStackBack() {
        play("join A", "A /jinromod forbitDrop true");
        start("murabito", "A", "B");
        // The tossed stack comes back, so A still holds the 64 bread that start gave.
        assertTrue(play("toss A").contains("[A] You cannot drop items during the game."));
        assertTrue(inventory("A").contains("64 minecraft:bread"));
    }

    @Test
    void keepBlockKeepsABrokenBlock() {
        play("join A", "A /jinromod keepBlock true");
        start("murabito", "A", "B");
        assertTrue(play("break A").contains("the block A broke stays"));
    }

    @Test
    void switchesDoNothingWithoutAGame() {
        start("murabito", "A", "B");
        // stop emptied A's inventory, so bread is picked up first to have something to toss. The
        // switches turned on after the stop then have no effect.
        play("A /jinromod stop", "A /jinromod forbitDrop true", "A /jinromod keepBlock true", "A /jinromod diamondChallenge true", "pickup A minecraft:bread");
        assertTrue(play("toss A").contains("lies on the ground"));
        assertTrue(play("break A").contains("A broke a block"));
        assertFalse(play("pickup A minecraft:diamond", "pickup B minecraft:diamond").contains("won!"));
    }

    @Test
    void aDeadPlayerIsASpectatorAndTheLastVillagerDeathEndsTheGame() {
        Map<String, String> roles = start("murabito,murabito", "A", "B", "C");
        // One murabito dying leaves murabito2 alive, so there is no winner yet, and the dead
        // player becomes a spectator.
        String out = play("kill " + roles.get("murabito"));
        assertTrue(out.contains(roles.get("murabito") + "'s drops were cancelled"));
        assertFalse(out.contains("won!"));
        assertEquals(GameType.SPECTATOR, player(roles.get("murabito")).getGameType());
        out = play("kill " + roles.get("murabito2"));
        // The second death leaves only the jinro side, and the final role list marks the first
        // murabito with ×.
        assertTrue(out.contains("[" + roles.get("jinro") + "] Murabito:" + roles.get("murabito") + "× "));
        assertTrue(out.contains("[" + roles.get("jinro") + "] The jinro won!"));
    }

    @Test
    void theGameEndsWhenOneSideIsGoneAndKyojinIsOnTheJinroSide() {
        Map<String, String> roles = start("kyojin", "A", "B", "C");
        // Killing the jinro does not end the game because the kyojin still counts for the jinro
        // side. Killing the only murabito then gives the jinro side the win.
        assertFalse(play("kill " + roles.get("jinro")).contains("won!"));
        assertTrue(play("kill " + roles.get("murabito")).contains("The jinro won!"));
    }

    @Test
    void friendlyFirePenaltyKillsAVillagerWhoKillsAVillager() {
        play("join A", "A /jinromod friendlyFirePenalty true");
        Map<String, String> roles = start("kariudo,kishi,murabito", "A", "B", "C", "D");
        // The murabito is killed by the kariudo, and the penalty kills the kariudo too. The kishi
        // still lives, so no side has won.
        assertFalse(play("kill " + roles.get("murabito") + " " + roles.get("kariudo")).contains("won!"));
        assertEquals(GameType.SPECTATOR, player(roles.get("kariudo")).getGameType());
    }

    @Test
    void friendlyFirePenaltySparesKillsInvolvingTheJinroSide() {
        play("join A", "A /jinromod friendlyFirePenalty true");
        Map<String, String> roles = start("kyojin,kariudo,kishi", "A", "B", "C", "D");
        // The kariudo kills the kyojin and the jinro kills the kishi; neither killer is punished,
        // because each kill involves the jinro side.
        play("kill " + roles.get("kyojin") + " " + roles.get("kariudo"), "kill " + roles.get("kishi") + " " + roles.get("jinro"));
        assertEquals(GameType.SURVIVAL, player(roles.get("kariudo")).getGameType());
        assertEquals(GameType.SURVIVAL, player(roles.get("jinro")).getGameType());
    }

    @Test
    void aVillagerPickingUpADiamondWinsTheDiamondChallenge() {
        play("join A", "A /jinromod diamondChallenge true");
        Map<String, String> roles = start("murabito", "A", "B");
        // Only a diamond picked up on the murabito side wins; the jinro's pickup does nothing.
        assertFalse(play("pickup " + roles.get("jinro") + " minecraft:diamond").contains("won!"));
        assertTrue(play("pickup " + roles.get("murabito") + " minecraft:diamond").contains("The murabito won!"));
    }

    @Test
    void aPlayerWhoLogsOutIsCountedDead() {
        Map<String, String> roles = start("murabito,murabito", "A", "B", "C");
        // Leaving counts as dying. Once the jinro leaves, the remaining murabito2 sees the result,
        // while the jinro, now offline, receives nothing.
        assertFalse(play("leave " + roles.get("murabito")).contains("won!"));
        String out = play("leave " + roles.get("jinro"));
        assertTrue(out.contains("[" + roles.get("murabito2") + "] Jinro:" + roles.get("jinro") + "× "));
        assertTrue(out.contains("[" + roles.get("murabito2") + "] The murabito won!"));
        assertFalse(out.contains("[" + roles.get("jinro") + "]"));
    }
}
