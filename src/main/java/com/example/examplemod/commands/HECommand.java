/*
 * Builds the /he command tree with Brigadier: a root literal gated by permission level, with
 * branches to show the current day, set it, and clear the death train. Each branch delegates to
 * DayManager or DeathTrainManager, replies to the executing player in formatted chat, and returns
 * 1 as its success count.
 */
package com.example.examplemod.commands;

import com.example.examplemod.handlers.DayManager;
import com.example.examplemod.handlers.DeathTrainManager;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerPlayer;

public class HECommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {

        // The requires check sits on the root literal, so it gates all three branches at once.
        dispatcher.register(
                Commands.m_82127_("he")

                        .requires(sender -> sender.m_6761_(2)) // <-- Solo OP 2+

                        // /he dia
                        .then(
                                Commands.m_82127_("dia")
                                        .executes(ctx -> {
                                            // The day is read when the command runs, so it
                                            // reflects any earlier cambiardia.
                                            ServerPlayer p = ctx.getSource().m_81375_();
                                            long day = DayManager.getCurrentDay();
                                            p.m_6352_(new TextComponent("§c[Hardcore Extremo] §fDía actual: §e" + day), p.m_142081_());
                                            return 1;
                                        })
                        )

                        // /he cambiardia <dia>
                        .then(
                                Commands.m_82127_("cambiardia")
                                        .then(Commands.m_82129_("dia", IntegerArgumentType.integer(0))
                                                .executes(ctx -> {
                                                    // integer(0) makes Brigadier reject negative input
                                                    // before this runs, so /he cambiardia -1 fails to
                                                    // parse while /he cambiardia 40 reaches here with
                                                    // newDay 40.
                                                    int newDay = IntegerArgumentType.getInteger(ctx, "dia");
                                                    ServerPlayer p = ctx.getSource().m_81375_();
                                                    DayManager.setCurrentDay(newDay);
                                                    // The reply echoes the requested value rather than
                                                    // reading it back from DayManager.
                                                    p.m_6352_(new TextComponent("§aDía cambiado a: §e" + newDay), p.m_142081_());
                                                    return 1;
                                                }))
                        )

                        // /he deathtrain clear
                        .then(
                                Commands.m_82127_("deathtrain")
                                        .then(
                                                Commands.m_82127_("clear")
                                                        .executes(ctx -> {
                                                            // Unlike the other branches, the manager call comes
                                                            // before the player lookup.
                                                            DeathTrainManager.clear();
                                                            ServerPlayer p = ctx.getSource().m_81375_();
                                                            p.m_6352_(new TextComponent("§aDeath Train eliminado."), p.m_142081_());
                                                            return 1;
                                                        })
                                        )
                        )
        );
    }
}
