/*
 * Holds the relative paths of the image files (.gif, .png and .jpg) that the client's screens use,
 * one String field per image, each read through a getter that returns the field unchanged. Field
 * initializers fix every value when an instance is created. encryptObject is the only field with a
 * setter, so it is the only path that code in this class can change after construction. Most
 * fields come in pairs whose files end in _disselected and _selected, and nothing here chooses
 * between the two. Every path is a plain relative string under pic/, ./pic/ or ./xugupic/, and
 * loading the file is left to the caller.
 */
package com.pelvovex.client.manager.common;

/**
 * No constructor is declared, so Java supplies a no-argument one, and every new instance starts
 * with the same paths taken from the initializers below. There are no static fields, so setting
 * encryptObject on one instance leaves the others unchanged. The fields are not final, but apart
 * from encryptObject no code in this class writes them after initialization.
 */
public class ClientIconBean {
	
	/**
	 * add and dec are single images with no selected or unselected variant. dec.gif is a different
	 * file from the remove_* and export_delete_* images further down.
	 */
	private String add = "pic/add.gif";
	private String dec = "pic/dec.gif";
	/**
	 * Naming rule for paired fields: a name ending in _unselect holds a path ending in
	 * _disselected, and a name ending in _select holds the matching _selected path, so the two
	 * paths share everything before the suffix. For example, addall_unselect and addall_select
	 * give pic/addAll_disselected.gif and pic/addAll_selected.gif.
	 */
	private String addall_unselect = "pic/addAll_disselected.gif";
	private String addall_select = "pic/addAll_selected.gif";
	/**
	 * This pair points at add_disselected.gif and add_selected.gif, which are separate files from
	 * the single add.gif held in the field add.
	 */
	private String add_unselect = "pic/add_disselected.gif";
	private String add_select = "pic/add_selected.gif";
	/**
	 * This is a .png file, while most entries are .gif and a few are .jpg, so whatever loads these
	 * paths must accept all three formats.
	 */
	private String table_analize = "pic/analizetable.png";
	/**
	 * object_asc and object_ask point at asc.gif and ask.gif. The field desc further down points
	 * at desc.gif, which is a different file from ask.gif.
	 */
	private String object_asc = "pic/asc.gif";
	private String object_ask = "pic/ask.gif";
	/**
	 * The field is spelled buckup but the file is backup.gif, and the getter getBuckup follows the
	 * field spelling, so a search for one word does not find the other.
	 */
	private String buckup = "pic/backup.gif";
	private String base_infor = "pic/basicinfor.gif";
	/**
	 * The file_* fields map to files prefixed bigdata_, not file_. Field name and file name share
	 * only the action word (clear, copy, cut, open, paste or save) and the state suffix.
	 */
	private String file_clear_unselect = "pic/bigdata_clear_disselected.gif";
	private String file_clear_select = "pic/bigdata_clear_selected.gif";
	/**
	 * The field and its getter are spelled file_copy_unelect, without the s, so callers must use
	 * getFile_copy_unelect exactly as written.
	 */
	private String file_copy_unelect = "pic/bigdata_copy_disselected.gif";
	private String file_copy_select = "pic/bigdata_copy_selected.gif";
	private String file_cut_unselect = "pic/bigdata_cut_disselected.gif";
	private String file_cut_select = "pic/bigdata_cut_selected.gif";
	private String file_open_unselect = "pic/bigdata_open_disselected.gif";
	private String file_open_select = "pic/bigdata_open_selected.gif";
	private String file_paste_unselect = "pic/bigdata_paste_disselected.gif";
	private String file_paste_select = "pic/bigdata_paste_selected.gif";
	private String file_save_unselect = "pic/bigdata_save_disselected.gif";
	private String file_save_select = "pic/bigdata_save_selected.gif";
	/**
	 * check_off and check_on are an off/on pair, not an _unselect/_select pair, so they do not
	 * follow the suffix rule above.
	 */
	private String check_off = "pic/check_off.gif";
	private String check_on = "pic/check_on.gif";
	private String object_clear = "pic/clear.gif";
	private String object_clearall = "pic/clearall.gif";
	/**
	 * This holds clearMessage.gif, a different file from message_clear_unselect and
	 * message_clear_select further down, which hold message_clear_disselected.gif and
	 * message_clear_selected.gif.
	 */
	private String message_clear = "pic/clearMessage.gif";
	private String commit_unselect = "pic/commit_disselected.gif";
	private String commit_select = "pic/commit_selected.gif";
	private String connect_menu = "pic/connectMenu.gif";
	/**
	 * The file name mixes capitals and underscores. Jar entries and case-sensitive file systems
	 * match names exactly, so this case must be kept as written.
	 */
	private String connect_db_engine = "pic/Connect_To_Database_Engine.gif";
	/**
	 * The menu_* pairs map to files whose name ends in Menu before the state suffix; for example,
	 * menu_copy_select gives pic/copyMenu_selected.gif.
	 */
	private String menu_copy_unselect = "pic/copyMenu_disselected.gif";
	private String menu_copy_select = "pic/copyMenu_selected.gif";
	private String menu_cut_unselect = "pic/cutMenu_disselected.gif";
	private String menu_cut_select = "pic/cutMenu_selected.gif";
	/**
	 * database is a .png, like table_analize and login_back.
	 */
	private String database = "pic/database.png";
	/**
	 * The delete menu has three images: deleteMenu.gif with no state suffix, plus the usual
	 * _disselected and _selected pair in the next two fields.
	 */
	private String menu_delete = "pic/deleteMenu.gif";
	private String menu_delete_unselect = "pic/deleteMenu_disselected.gif";
	private String menu_delete_select = "pic/deleteMenu_selected.gif";
	private String desc = "pic/desc.gif";
	/**
	 * These three disable_R* paths match the enable_R* paths further down for check, job and
	 * trigger, which gives each of those three objects a disabled and an enabled image.
	 */
	private String rcheck_unable = "pic/disable_Rcheck.gif";
	private String rjob_unable = "pic/disable_Rjob.gif";
	private String rtrigger_unable = "pic/disable_Rtrigger.gif";
	private String menu_disconnection = "pic/disconnectMenu.gif";
	/**
	 * unselect holds the bare disselect.gif with no action word. The field select further down
	 * holds select.gif, so the two act as a pair even though their file names do not follow the
	 * _disselected/_selected pattern.
	 */
	private String unselect = "pic/disselect.gif";
	/**
	 * Here the state word comes first in the file name (disselected_enter.gif,
	 * disselected_exit.gif). The counterparts are select_enter and select_exit, whose files are
	 * selected_enter.gif and selected_exit.gif.
	 */
	private String enter_unselect =  "pic/disselected_enter.gif";
	private String exit_unselect = "pic/disselected_exit.gif";
	/**
	 * Both divider images are .jpg files, not .gif.
	 */
	private String divider_bottom = "pic/divider_bottom.jpg";
	private String divider_top = "pic/divider_top.jpg";
	/**
	 * down_*, first_*, forward_*, last_*, next_* and up_* are state pairs of navigation images,
	 * and each one follows the _disselected/_selected rule.
	 */
	private String down_unselect = "pic/down_disselected.gif";
	private String down_select = "pic/down_selected.gif";
	/**
	 * east, north, south and west are four separate direction images with no state variants.
	 */
	private String east = "pic/east.gif";
	private String edit_data = "pic/editdata.gif";
	/**
	 * These are the counterparts of the disable_R* fields above; for example, rjob_enable gives
	 * pic/enable_Rjob.gif where rjob_unable gives pic/disable_Rjob.gif.
	 */
	private String rcheck_enable = "pic/enable_Rcheck.gif";
	private String rjob_enable = "pic/enable_Rjob.gif";
	private String rtrigger_enable = "pic/enable_Rtrigger.gif";
	/**
	 * This holds errorMessage.gif, a file separate from the message_err_* pair, whose files are
	 * messagespace_error_disselected.gif and messagespace_error_selected.gif.
	 */
	private String error_message = "pic/errorMessage.gif";
	/**
	 * execute_now and execute_sql are single images. The execute_unselect and execute_select
	 * fields that follow form a state pair.
	 */
	private String execute_now = "pic/executenow.gif";
	private String execute_sql = "pic/executeSql.gif";
	private String execute_unselect = "pic/execute_disselected.gif";
	private String execute_select = "pic/execute_selected.gif";
	/**
	 * export holds the single export.gif. The export_add_* and export_delete_* fields after it are
	 * two separate state pairs.
	 */
	private String export = "pic/export.gif";
	private String export_add_unselect = "pic/export_add_disselected.gif";
	private String export_add_select = "pic/export_add_selected.gif";
	private String export_delete_unselect = "pic/export_delete_disselected.gif";
	private String export_delete_select = "pic/export_delete_selected.gif";
	private String menu_find = "pic/findMenu.gif";
	private String first_unselect = "pic/first_disselected.gif";
	private String first_select = "pic/first_selected.gif";
	/**
	 * folder is a single image with no state variant.
	 */
	private String folder = "pic/folder.gif";
	private String font_unselect = "pic/font_disselected.gif";
	private String font_select = "pic/font_selected.gif";
	private String forward_unselect = "pic/forward_disselected.gif";
	private String forward_select = "pic/forward_selected.gif";
	private String help = "pic/help.gif";
	private String menu_history_unselect = "pic/historyMenu_disselected.gif";
	private String menu_history_select = "pic/historyMenu_selected.gif";
	/**
	 * The field cannot be named just import because import is a reserved word in Java. The file
	 * itself is pic/import.gif.
	 */
	private String data_import = "pic/import.gif";
	private String job_endtime = "pic/job_endtime.gif";
	/**
	 * The four jtree_* images (backup, collect, expand, export) are single files named jtree_ plus
	 * the action, with no state variants.
	 */
	private String jtree_backup = "pic/jtree_backup.gif";
	private String jtree_collect = "pic/jtree_collect.gif";
	private String jtree_expand = "pic/jtree_expand.gif";
	private String jtree_export = "pic/jtree_export.gif";
	/**
	 * label4 holds a .jpg file.
	 */
	private String label4 = "pic/label4.jpg";
	private String last_unselect = "pic/last_disselected.gif";
	private String last_select = "pic/last_selected.gif";
	/**
	 * login_back holds a .png file.
	 */
	private String login_back = "pic/loginback.png";
	/**
	 * The four log_* images do not share a directory. log_bottom, log_right and log_top are .gif
	 * files under ./xugupic/, while log_left is a .jpg under pic/, so moving the image folders
	 * means updating them separately.
	 */
	private String log_bottom = "./xugupic/log_bottom.gif";
	private String log_left = "pic/log_left.jpg";
	private String log_right = "./xugupic/log_right.gif";
	private String log_top = "./xugupic/log_top.gif";
	/**
	 * message is a single image. In the pairs below, err, execute and sql map to files named
	 * messagespace_, while clearall and clear map to files named message_.
	 */
	private String message = "pic/message.gif";
	private String message_err_unselect = "pic/messagespace_error_disselected.gif";
	private String message_err_select = "pic/messagespace_error_selected.gif";
	private String message_execute_unselect = "pic/messagespace_execute_disselected.gif";
	private String message_execute_select = "pic/messagespace_execute_selected.gif";
	private String message_sql_unselect = "pic/messagespace_sql_disselected.gif";
	private String message_sql_select = "pic/messagespace_sql_selected.gif";
	private String message_clearall_unselect = "pic/message_clearall_disselected.gif";
	private String message_clearall_select = "pic/message_clearall_selected.gif";
	private String message_clear_unselect = "pic/message_clear_disselected.gif";
	private String message_clear_select = "pic/message_clear_selected.gif";
	/**
	 * object_modify points at modify_object.gif, with the two words in the opposite order to the
	 * field name.
	 */
	private String object_modify = "pic/modify_object.gif";
	/**
	 * menu_new_file_* and menu_new_* are two separate state pairs, using the newFileMenu_ and
	 * newMenu_ file prefixes.
	 */
	private String menu_new_file_unselect = "pic/newFileMenu_disselected.gif";
	private String menu_new_file_select = "pic/newFileMenu_selected.gif";
	private String menu_new_unselect = "pic/newMenu_disselected.gif";
	private String menu_new_select = "pic/newMenu_selected.gif";
	/**
	 * The new_r* fields hold files named newR plus the object kind. Those whose field name also
	 * starts with menu_ hold files ending in Menu; for example, menu_new_rcluster gives
	 * pic/newRClusterMenu.gif.
	 */
	private String new_rbackup_plan = "pic/newRbackupplan.gif";
	private String new_rcheck = "pic/newRcheck.gif";
	private String menu_new_rcluster = "pic/newRClusterMenu.gif";
	private String menu_new_rdatabase = "pic/newRDatabaseMenu.gif";
	private String new_rdblink = "pic/newRdblink.gif";
	private String new_rfunction = "pic/newRfunction.gif";
	private String new_rindex = "pic/newRindex.gif";
	private String menu_new_rinstance = "pic/newRInstanceMenu.gif";
	private String new_rjob = "pic/newRjob.gif";
	/**
	 * rjob_disable holds the same string as rjob_unable, pic/disable_Rjob.gif, so getRjob_disable
	 * and getRjob_unable return equal values.
	 */
	private String rjob_disable = "pic/disable_Rjob.gif";
	private String new_rpackage = "pic/newRpackage.gif";
	private String new_rprocedure = "pic/newRprocedure.gif";
	private String new_rrole = "pic/newRrole.gif";
	private String menu_new_rschema = "pic/newRSchemaMenu.gif";
	private String new_rsequence = "pic/newRsequence.gif";
	private String new_rsync = "pic/newRsync.gif";
	private String menu_new_rsynonym = "pic/newRSynonymMenu.gif";
	private String menu_new_rtable = "pic/newRTableMenu.gif";
	private String new_rtablespace = "pic/newRtablespace.gif";
	/**
	 * This file is written newRTable_ColumnMenu.gif, with capitals and an underscore, so its case
	 * differs from newRtable-style names such as newRtablespace.gif nearby.
	 */
	private String menu_new_rtable_column = "pic/newRTable_ColumnMenu.gif";
	/**
	 * The foreign key and primary key images follow the newRTable_ pattern without a Menu suffix.
	 */
	private String new_rtable_foreignkey = "pic/newRTable_ForeignKey.gif";
	private String new_rtable_primarykey = "pic/newRTable_PrimaryKey.gif";
	private String new_rtrigger = "pic/newRtrigger.gif";
	private String new_rudt = "pic/newRudt.gif";
	private String new_runique = "pic/newRunique.gif";
	private String new_ruser = "pic/newRuser.gif";
	private String new_rview = "pic/newRview.gif";
	/**
	 * This is the only creation image with V rather than R after new: pic/newVInstanceMenu.gif.
	 */
	private String menu_new_vinstance = "pic/newVInstanceMenu.gif";
	/**
	 * The new_dbquery_* files are named new_databaseQuery_ plus the state suffix.
	 */
	private String new_dbquery_unselect = "pic/new_databaseQuery_disselected.gif";
	private String new_dbquery_select = "pic/new_databaseQuery_selected.gif";
	private String next_unselect = "pic/next_disselected.gif";
	private String next_select = "pic/next_selected.gif";
	private String north = "pic/north.gif";
	/**
	 * object, object_space and obligat_row are single images. object_space maps to objectspace.gif
	 * and obligat_row maps to obligateRow.gif.
	 */
	private String object = "pic/object.gif";
	private String object_space = "pic/objectspace.gif";
	private String obligat_row = "pic/obligateRow.gif";
	private String menu_open_unselect = "pic/openMenu_disselected.gif";
	private String menu_open_select = "pic/openMenu_selected.gif";
	/**
	 * panstatus has two further variants, _block and _red. These are separate files, not state
	 * pairs.
	 */
	private String panstatus = "pic/panstatus.gif";
	private String panstatus_block = "pic/panstatus_block.gif";
	private String panstatus_red = "pic/panstatus_red.gif";
	/**
	 * Despite the panstatus prefix, this field holds pic/pasteMenu_disselected.gif. Its partner in
	 * the paste pair is menu_paste_select, which holds pasteMenu_selected.gif.
	 */
	private String panstatus_unselect = "pic/pasteMenu_disselected.gif";
	private String menu_paste_select = "pic/pasteMenu_selected.gif";
	/**
	 * period_down and period_up form a down/up pair, using the files periodDown.gif and
	 * periodUp.gif.
	 */
	private String period_down = "pic/periodDown.gif";
	private String period_up = "pic/periodUp.gif";
	/**
	 * plan, preview, progress and progress_queue are single images with no state variants.
	 */
	private String plan = "pic/plan.gif";
	private String preview = "pic/preview.gif";
	private String progress = "pic/progress.gif";
	private String progress_queue = "pic/progress_queue.gif";
	/**
	 * The R-prefixed object images start with a capital R (for example Rbackupplan.gif,
	 * Rcluster.gif), and the case must match exactly when the file is looked up in a jar or on a
	 * case-sensitive file system.
	 */
	private String rbackup = "pic/Rbackupplan.gif";
	private String rcheck = "pic/Rcheck.gif";
	private String rcluster = "pic/Rcluster.gif";
	private String rcolumn = "pic/Rcolumn.gif";
	private String rdatabase = "pic/Rdatabase.gif";
	private String rdblink = "pic/Rdblink.gif";
	/**
	 * menu_redo_* and menu_undo_* further down are state pairs whose files are named redoMenu_ and
	 * undoMenu_.
	 */
	private String menu_redo_unselect = "pic/redoMenu_disselected.gif";
	private String menu_redo_select = "pic/redoMenu_selected.gif";
	/**
	 * reflush and refresh hold two different files, reflush.gif and refresh.gif, so getReflush and
	 * getRefresh are not interchangeable.
	 */
	private String reflush = "pic/reflush.gif";
	private String refresh = "pic/refresh.gif";
	/**
	 * removeall_* and remove_* mirror addall_* and add_* above, using the removeAll_ and remove_
	 * file prefixes.
	 */
	private String removeall_unselect = "pic/removeAll_disselected.gif";
	private String removeall_select = "pic/removeAll_selected.gif";
	private String remove_unselect = "pic/remove_disselected.gif";
	private String remove_select = "pic/remove_selected.gif";
	private String restore = "pic/restore.gif";
	/**
	 * result_set is a single image. The result_* pairs that follow map to files whose names start
	 * with resultSet or resultset.
	 */
	private String result_set = "pic/resultSet.gif";
	/**
	 * The page pairs use resultSet with a capital S and no underscore before the action
	 * (resultSetLastPage_). The commit, delete, edit and insert pairs use lower-case resultset_
	 * followed by an underscore.
	 */
	private String result_last_page_unselect = "pic/resultSetLastPage_disselected.gif";
	private String result_last_page_select = "pic/resultSetLastPage_selected.gif";
	private String result_next_page_unselect = "pic/resultSetNextPage_disselected.gif";
	private String result_next_page_select = "pic/resultSetNextPage_selected.gif";
	private String result_commit_unselect = "pic/resultset_commit_disselected.gif";
	private String result_commit_select = "pic/resultset_commit_selected.gif";
	private String result_delete_unselect = "pic/resultset_delete_disselected.gif";
	private String result_delete_select = "pic/resultset_delete_selected.gif";
	/**
	 * Two pairs are interleaved here: result_edit_data_* maps to resultset_editdata_, and
	 * result_edit_data_run_* maps to resultset_editdata_run_. They are listed as unselect, run
	 * unselect, run select, then select.
	 */
	private String result_edit_data_unselect = "pic/resultset_editdata_disselected.gif";
	private String result_edit_data_run_unselect = "pic/resultset_editdata_run_disselected.gif";
	private String result_edit_data_run_select = "pic/resultset_editdata_run_selected.gif";
	private String result_edit_data_select = "pic/resultset_editdata_selected.gif";
	private String result_insert_unselect = "pic/resultset_insert_disselected.gif";
	private String result_insert_select = "pic/resultset_insert_selected.gif";
	/**
	 * The field is spelled rforignkey but the file is Rforeignkey.gif, and the getter
	 * getRforignkey keeps the field spelling.
	 */
	private String rforignkey = "pic/Rforeignkey.gif";
	private String rfunction = "pic/Rfunction.gif";
	/**
	 * The field name lacks the f of function (runction_unvalid), while the file is
	 * Rfunction_unvalid.gif and the getter is getRunction_unvalid.
	 */
	private String runction_unvalid = "pic/Rfunction_unvalid.gif";
	/**
	 * There are four index images, one per kind named in the file: bitmap, btree, fulltext and
	 * rtree.
	 */
	private String rindex_bitmap = "pic/Rindex_bitmap.gif";
	private String rindex_btree = "pic/Rindex_btree.gif";
	private String rindex_fulltext = "pic/Rindex_fulltext.gif";
	private String rindex_rtree = "pic/Rindex_rtree.gif";
	/**
	 * rinstance_connect and rinstance_unconnect form a connected/disconnected pair:
	 * Rinstance_connect.gif and Rinstance_disconnect.gif.
	 */
	private String rinstance_connect = "pic/Rinstance_connect.gif";
	private String rinstance_unconnect = "pic/Rinstance_disconnect.gif";
	private String rjob = "pic/Rjob.gif";
	/**
	 * The rollback pair follows the _disselected/_selected rule, like the commit pair above.
	 */
	private String rollback_unselect = "pic/rollback_disselected.gif";
	private String rollback_select = "pic/rollback_selected.gif";
	private String root = "pic/root.gif";
	private String rpackage = "pic/Rpackage.gif";
	/**
	 * Each *_unvalid field holds a file ending in _unvalid next to a base image of the same kind;
	 * for example, rpackage and rpackage_unvalid give Rpackage.gif and Rpackage_unvalid.gif.
	 */
	private String rpackage_unvalid = "pic/Rpackage_unvalid.gif";
	private String rprimarykey = "pic/Rprimarykey.gif";
	private String rprocedure = "pic/Rprocedure.gif";
	/**
	 * Besides the base and _unvalid images, procedures have two more images, Rprocedure_param.gif
	 * and Rprocedure_return.gif.
	 */
	private String rprocedure_param = "pic/Rprocedure_param.gif";
	private String rprocedure_return = "pic/Rprocedure_return.gif";
	private String rprocedure_unvalid = "pic/Rprocedure_unvalid.gif";
	private String rrole = "pic/Rrole.gif";
	private String rschema = "pic/Rschema.gif";
	private String rsecurity = "pic/Rsecurity.gif";
	private String rsequence = "pic/Rsequence.gif";
	private String rsync = "pic/Rsync.gif";
	private String rsynonym = "pic/Rsynonym.gif";
	private String rtablespace = "pic/Rtablespace.gif";
	/**
	 * rtable_dec and rtable_enc hold Rtable_dec.gif and Rtable_enc.gif. rtable_unvalid follows the
	 * _unvalid pattern.
	 */
	private String rtable_dec = "pic/Rtable_dec.gif";
	private String rtable_enc = "pic/Rtable_enc.gif";
	private String rtable_unvalid = "pic/Rtable_unvalid.gif";
	private String rtrigger = "pic/Rtrigger.gif";
	private String rtrigger_unvalid = "pic/Rtrigger_unvalid.gif";
	private String rudt = "pic/Rudt.gif";
	private String rudt_unvalid = "pic/Rudt_unvalid.gif";
	/**
	 * run, running and run_select are three single images. run_select points at runSelected.gif,
	 * which does not use the _selected suffix.
	 */
	private String run = "pic/run.gif";
	private String runique = "pic/Runique.gif";
	/**
	 * menu_run_*, menu_runplan_*, menu_save_* and menu_select_run_* are state pairs with Menu
	 * files. menu_select_run maps to selectedrunMenu_.
	 */
	private String menu_run_unselect = "pic/runMenu_disselected.gif";
	private String menu_run_select = "pic/runMenu_selected.gif";
	private String running = "pic/running.gif";
	private String menu_runplan_unselect = "pic/runplanMenu_disselected.gif";
	private String menu_runplan_select = "pic/runplanMenu_selected.gif";
	private String run_select = "pic/runSelected.gif";
	private String ruser = "pic/Ruser.gif";
	private String rview = "pic/Rview.gif";
	private String rview_unvalid = "pic/Rview_unvalid.gif";
	private String menu_save_unselect = "pic/saveMenu_disselected.gif";
	private String menu_save_select = "pic/saveMenu_selected.gif";
	/**
	 * rview_see holds seeRview.gif, with the words reversed relative to the field name.
	 */
	private String rview_see = "pic/seeRview.gif";
	private String select = "pic/select.gif";
	private String menu_select_run_unselect = "pic/selectedrunMenu_disselected.gif";
	private String menu_select_run_select = "pic/selectedrunMenu_selected.gif";
	private String select_enter = "pic/selected_enter.gif";
	private String select_exit = "pic/selected_exit.gif";
	/**
	 * showlinenumber is a single image (showLineNumber.gif). showlist_* is a state pair.
	 */
	private String showlinenumber = "pic/showLineNumber.gif";
	private String showlist_unselect = "pic/showList_disselected.gif";
	private String showlist_select = "pic/showList_selected.gif";
	private String south = "pic/south.gif";
	private String split = "pic/split.gif";
	private String sql_file = "pic/sqlFile.gif";
	/**
	 * startup is a .jpg under ./xugupic/, not under pic/.
	 */
	private String startup = "./xugupic/startup.jpg";
	private String state_path = "pic/statePath.gif";
	/**
	 * There are three table_baseinfo_* images, for delete, insert and update, each with no state
	 * variants.
	 */
	private String table_baseinfo_delete = "pic/table_baseinfo_delete.gif";
	private String table_baseinfo_insert = "pic/table_baseinfo_insert.gif";
	private String table_baseinfo_update = "pic/table_baseinfo_update.gif";
	/**
	 * toolbar holds a single image. The toolbar_* pairs after it follow toolbar_ plus action plus
	 * state suffix, with the exceptions noted below.
	 */
	private String toolbar = "pic/toolbar.gif";
	private String toolbar_backup_unselect = "pic/toolbar_backup_disselected.gif";
	private String toolbar_backup_select = "pic/toolbar_backup_selected.gif";
	private String toolbar_back_unselect = "pic/toolbar_back_disselected.gif";
	private String toolbar_back_select = "pic/toolbar_back_selected.gif";
	private String toolbar_connect_unselect = "pic/toolbar_connect_disselected.gif";
	private String toolbar_connect_select = "pic/toolbar_connect_selected.gif";
	private String toolbar_delete_unselect = "pic/toolbar_delete_disselected.gif";
	private String toolbar_delete_select = "pic/toolbar_delete_selected.gif";
	/**
	 * toolbar_unconnect_* maps to toolbar_disconnect_ files, and toolbar_undelete_* maps to
	 * toolbar_disdelete_ files, so the field and file words differ.
	 */
	private String toolbar_unconnect_unselect = "pic/toolbar_disconnect_disselected.gif";
	private String toolbar_unconnect_select = "pic/toolbar_disconnect_selected.gif";
	private String toolbar_undelete_unselect = "pic/toolbar_disdelete_disselected.gif";
	private String toolbar_undelete_select = "pic/toolbar_disdelete_selected.gif";
	private String toolbar_export_unselect = "pic/toolbar_export_disselected.gif";
	private String toolbar_export_select = "pic/toolbar_export_selected.gif";
	private String toolbar_filter_unselect = "pic/toolbar_filter_disselected.gif";
	private String toolbar_filter_select = "pic/toolbar_filter_selected.gif";
	private String toolbar_help_unselect = "pic/toolbar_help_disselected.gif";
	private String toolbar_help_select = "pic/toolbar_help_selected.gif";
	private String toolbar_import_unselect = "pic/toolbar_import_disselected.gif";
	private String toolbar_import_select = "pic/toolbar_import_selected.gif";
	private String toolbar_insert_unselect = "pic/toolbar_insert_disselected.gif";
	/**
	 * The field and getter are spelled toolbar_insert_serlect, but the file is
	 * toolbar_insert_selected.gif.
	 */
	private String toolbar_insert_serlect = "pic/toolbar_insert_selected.gif";
	private String toolbar_maxsize_unselect = "pic/toolbar_maxsize_disselected.gif";
	private String toolbar_maxsize_select = "pic/toolbar_maxsize_selected.gif";
	/**
	 * The minsize fields hold toolbar_minisize_ files, with an extra i in the file name.
	 */
	private String toolbar_minsize_unselect = "pic/toolbar_minisize_disselected.gif";
	private String toolbar_minsize_select = "pic/toolbar_minisize_selected.gif";
	private String toolbar_order_unselect = "pic/toolbar_order_disselected.gif";
	private String toolbar_order_select = "pic/toolbar_order_selected.gif";
	private String toolbar_refresh_unselect = "pic/toolbar_refresh_disselected.gif";
	private String toolbar_refresh_select = "pic/toolbar_refresh_selected.gif";
	private String toolbar_restore_unselect = "pic/toolbar_restore_disselected.gif";
	private String toolbar_restore_select = "pic/toolbar_restore_selected.gif";
	private String toolbar_truncate_unselect = "pic/toolbar_truncate_disselected.gif";
	/**
	 * Unlike the other selected-state fields, this name ends in _selected, and its getter is
	 * getToolbar_truncate_selected.
	 */
	private String toolbar_truncate_selected = "pic/toolbar_truncate_selected.gif";
	/**
	 * The toolbar_xg* pairs have single-image counterparts in the xg* fields near the end, which
	 * point at capitalised files such as Auditor.gif.
	 */
	private String toolbar_xgauditor_unselect = "pic/toolbar_xgauditor_disselected.gif";
	private String toolbar_xgauditor_select  = "pic/toolbar_xgauditor_selected.gif";
	/**
	 * The xgconfig fields map to toolbar_xgconfigure_ files.
	 */
	private String toolbar_xgconfig_unselect = "pic/toolbar_xgconfigure_disselected.gif";
	private String toolbar_xgconfig_select  = "pic/toolbar_xgconfigure_selected.gif";
	private String toolbar_xgconsole_unselect = "pic/toolbar_xgconsole_disselected.gif";
	private String toolbar_xgconsole_select = "pic/toolbar_xgconsole_selected.gif";
	private String toolbar_xgdts_unselect = "pic/toolbar_xgdts_disselected.gif";
	private String toolbar_xgdts_select = "pic/toolbar_xgdts_selected.gif";
	private String toolbar_xgmonitor_unselect = "pic/toolbar_xgmonitor_disselected.gif";
	private String toolbar_xgmonitor_select = "pic/toolbar_xgmonitor_selected.gif";
	private String toolbar_xgsecurity_unselect = "pic/toolbar_xgsecurity_disselected.gif";
	private String toolbar_xgsecurity_select = "pic/toolbar_xgsecurity_selected.gif";
	private String toolbar_xgsql_unselect = "pic/toolbar_xgsql_disselected.gif";
	private String toolbar_xgsql_select = "pic/toolbar_xgsql_selected.gif";
	/**
	 * type_select_* and type_set_* are state pairs using the typeSelect_ and typeSet_ file
	 * prefixes.
	 */
	private String type_select_unselect = "pic/typeSelect_disselected.gif";
	private String type_select_select = "pic/typeSelect_selected.gif";
	private String type_set_unselect = "pic/typeSet_disselected.gif";
	private String type_set_select = "pic/typeSet_selected.gif";
	private String menu_undo_unselect = "pic/undoMenu_disselected.gif";
	private String menu_undo_select = "pic/undoMenu_selected.gif";
	/**
	 * rinstance_update and table_update hold updateRinstance.gif and updatetable.gif, with the
	 * update word first in the file names.
	 */
	private String rinstance_update = "pic/updateRinstance.gif";
	private String table_update = "pic/updatetable.gif";
	private String up_unselect = "pic/up_disselected.gif";
	private String up_select = "pic/up_selected.gif";
	/**
	 * The V-prefixed fields hold files beginning with a capital V. vloginmanager holds
	 * Vloginmanage.gif without the final r, and vpath_mapping holds Vpathmapping.gif without the
	 * underscore.
	 */
	private String vbackupplan = "pic/Vbackupplan.gif";
	private String vdblink = "pic/Vdblink.gif";
	/**
	 * vertical and vertical2 are two separate files.
	 */
	private String vertical = "pic/vertical.gif";
	private String vertical2 = "pic/vertical2.gif";
	/**
	 * data_view holds viewData.gif, with the words reversed.
	 */
	private String data_view = "pic/viewData.gif";
	private String vinstance = "pic/Vinstance.gif";
	private String vjob = "pic/Vjob.gif";
	private String vloginmanager = "pic/Vloginmanage.gif";
	private String vpath_mapping = "pic/Vpathmapping.gif";
	private String vrole = "pic/Vrole.gif";
	private String vschema = "pic/Vschema.gif";
	private String vsync = "pic/Vsync.gif";
	private String vtablespace = "pic/Vtablespace.gif";
	private String vuser = "pic/Vuser.gif";
	private String west = "pic/west.gif";
	/**
	 * work and workspace are separate single images.
	 */
	private String work = "pic/work.gif";
	private String workspace = "pic/workspace.gif";
	/**
	 * The xg* fields hold capitalised files whose names drop the xg prefix; for example, xgauditor
	 * gives pic/Auditor.gif and xgdts gives pic/DTS.gif.
	 */
	private String xgauditor = "pic/Auditor.gif";
	private String xgconfig = "pic/Configure.gif";
	private String xgconsole = "pic/Console.gif";
	private String xgdts = "pic/DTS.gif";
	/**
	 * This path is written ./pic/Manager.gif with a leading ./, unlike the pic/ entries around it,
	 * so any code that compares or prefixes these strings sees different text.
	 */
	private String xgmanager = "./pic/Manager.gif";
	private String xgmonitor = "pic/Monitor.gif";
	private String xgsecurity = "pic/Security.gif";
	private String xgsql = "pic/Sql.gif";
	private String xglog = "./pic/XuguLog.gif";
	private String xg_conntodb_gif = "pic/Xugu_ConnectToDatabase.gif";
	/**
	 * This is a .jpg under ./xugupic/. connect_db_engine holds pic/Connect_To_Database_Engine.gif.
	 */
	private String xg_conntodb_jpg = "./xugupic/Xugu_ConnectToDatabase.jpg";
	/**
	 * enable and disable have getters but no setters, so they keep their initial values for the
	 * life of the instance.
	 */
	private String enable = "pic/enable.gif";
	private String disable = "pic/disable.gif";
	/**
	 * This is the only field with a setter. Its getter returns pic/encryptObject.gif until
	 * setEncryptObject replaces the value on that instance.
	 */
	private String encryptObject = "pic/encryptObject.gif";
	/**
	 * @return encryptObject
	 */
	public String getEncryptObject() {
		// Returns whatever setEncryptObject last stored on this instance, or the initial
		// pic/encryptObject.gif if it was never called. A stored null comes back as null.
		return encryptObject;
	}
	/**
	 * @param encryptObject
	 *            要设置的 encryptObject
	 */
	public void setEncryptObject(String encryptObject) {
		// Stores the argument as given, with no null or format check; Strings are immutable, so
		// keeping the reference is enough. The field is neither volatile nor synchronized, so when
		// one thread sets it and another reads it, the caller must order those calls.
		this.encryptObject = encryptObject;
	}
	/**
	 * @return enable
	 */
	public String getEnable() {
		// Always pic/enable.gif, because nothing in this class assigns enable after
		// initialization.
		return enable;
	}
	/**
	 * 返回disable
	 */
	public String getDisable() {
		// Always pic/disable.gif. getRcheck_unable and the similar getters return the
		// disable_R*-named files instead.
		return disable;
	}

	/**
	 * 返回add：添加
	 */
	public String getAdd() {
		// Returns pic/add.gif, which is not part of the add_unselect/add_select pair.
		return add;
	}

	/**
	 * 返回dec：删除
	 */
	public String getDec() {
		return dec;
	}

	/**
	 * 返回addall_unselect：添加所有中的未选择右移按钮
	 */
	public String getAddall_unselect() {
		// Returns pic/addAll_disselected.gif; getAddall_select gives pic/addAll_selected.gif.
		return addall_unselect;
	}

	/**
	 * 返回addall_select：添加所有中的已选择右移按钮
	 */
	public String getAddall_select() {
		return addall_select;
	}

	/**
	 * 返回add_unselect：添加所有中的等于右移按钮的未选择状态
	 */
	public String getAdd_unselect() {
		// Returns pic/add_disselected.gif, the unselected half of the single-item pair.
		return add_unselect;
	}

	/**
	 * 返回add_select：添加所有中的等于右移按钮的选择状态
	 */
	public String getAdd_select() {
		return add_select;
	}

	/**
	 * 返回table_analize：分析表
	 */
	public String getTable_analize() {
		return table_analize;
	}

	/**
	 * 返回object_asc：点击者升序排列
	 */
	public String getObject_asc() {
		return object_asc;
	}

	/**
	 * 返回object_ask：点击者降序排列
	 */
	public String getObject_ask() {
		return object_ask;
	}

	/**
	 * 返回buckup：备份
	 */
	public String getBuckup() {
		// Returns pic/backup.gif even though the getter is spelled Buckup.
		return buckup;
	}

	/**
	 * 返回base_infor：基本信息
	 */
	public String getBase_infor() {
		return base_infor;
	}

	/**
	 * 返回file_clear_unselect：单个八位数据清除未选择按钮
	 */
	public String getFile_clear_unselect() {
		return file_clear_unselect;
	}

	/**
	 * 返回file_clear_select：单个八位数据清除选择按钮
	 */
	public String getFile_clear_select() {
		return file_clear_select;
	}

	/**
	 * 返回file_copy_unelect：单个八位数据拷贝未选择按钮
	 */
	public String getFile_copy_unelect() {
		// Returns pic/bigdata_copy_disselected.gif; its partner getter is getFile_copy_select.
		return file_copy_unelect;
	}

	/**
	 * 返回file_copy_select：单个八位数据拷贝选择按钮
	 */
	public String getFile_copy_select() {
		return file_copy_select;
	}

	/**
	 * 返回file_cut_unselect：单个八位数据裁剪未选择按钮
	 */
	public String getFile_cut_unselect() {
		return file_cut_unselect;
	}

	/**
	 * 返回file_cut_select：单个八位数据裁剪选择按钮
	 */
	public String getFile_cut_select() {
		return file_cut_select;
	}

	/**
	 * 返回file_open_unselect：单个八位数据打开未选择按钮
	 */
	public String getFile_open_unselect() {
		return file_open_unselect;
	}

	/**
	 * 返回file_open_select：单个八位数据打开选择按钮
	 */
	public String getFile_open_select() {
		return file_open_select;
	}

	/**
	 * 返回file_paste_unselect：单个八位数据粘贴未选择按钮
	 */
	public String getFile_paste_unselect() {
		return file_paste_unselect;
	}

	/**
	 * 返回file_paste_select：单个八位数据粘贴选择按钮
	 */
	public String getFile_paste_select() {
		return file_paste_select;
	}

	/**
	 * 返回file_save_unselect：单个八位数据保存未选择按钮
	 */
	public String getFile_save_unselect() {
		return file_save_unselect;
	}

	/**
	 * 返回file_save_select：单个八位数据保存选择按钮
	 */
	public String getFile_save_select() {
		return file_save_select;
	}

	/**
	 * 返回check_off：关闭检查
	 */
	public String getCheck_off() {
		// Returns pic/check_off.gif; getCheck_on returns pic/check_on.gif.
		return check_off;
	}

	/**
	 * 返回check_on：打开检查
	 */
	public String getCheck_on() {
		return check_on;
	}

	/**
	 * 返回object_clear：对象清理
	 */
	public String getObject_clear() {
		return object_clear;
	}

	/**
	 * 返回object_clearall：清理对象
	 */
	public String getObject_clearall() {
		return object_clearall;
	}

	/**
	 * 返回message_clear：消息空间消息清理
	 */
	public String getMessage_clear() {
		return message_clear;
	}

	/**
	 * 返回commit_unselect：提交未选择
	 */
	public String getCommit_unselect() {
		return commit_unselect;
	}

	/**
	 * 返回commit_select：提交选择
	 */
	public String getCommit_select() {
		return commit_select;
	}

	/**
	 * 返回connect_menu：连接
	 */
	public String getConnect_menu() {
		return connect_menu;
	}

	/**
	 * 返回connect_db_engine：连接到数据库引擎
	 */
	public String getConnect_db_engine() {
		// Returns pic/Connect_To_Database_Engine.gif with its exact mixed case.
		return connect_db_engine;
	}

	/**
	 * 返回menu_copy_unselect：对象拷贝未选择
	 */
	public String getMenu_copy_unselect() {
		return menu_copy_unselect;
	}

	/**
	 * 返回menu_copy_select：对象拷贝选择
	 */
	public String getMenu_copy_select() {
		return menu_copy_select;
	}

	/**
	 * 返回menu_cut_unselect：对象裁剪未选择
	 */
	public String getMenu_cut_unselect() {
		return menu_cut_unselect;
	}

	/**
	 * 返回menu_cut_select：对象剪裁选择
	 */
	public String getMenu_cut_select() {
		return menu_cut_select;
	}

	/**
	 * 返回database：数据库
	 */
	public String getDatabase() {
		return database;
	}

	/**
	 * 返回menu_delete：对象删除
	 */
	public String getMenu_delete() {
		// Returns pic/deleteMenu.gif, the delete image without a state suffix.
		return menu_delete;
	}

	/**
	 * 返回menu_delete_unselect：对象删除未选择
	 */
	public String getMenu_delete_unselect() {
		return menu_delete_unselect;
	}

	/**
	 * 返回menu_delete_select：对象删除选择
	 */
	public String getMenu_delete_select() {
		return menu_delete_select;
	}

	/**
	 * 返回desc：描述
	 */
	public String getDesc() {
		return desc;
	}

	/**
	 * 返回rcheck_unable：不可用检测
	 */
	public String getRcheck_unable() {
		// Returns pic/disable_Rcheck.gif; getRcheck_enable returns pic/enable_Rcheck.gif.
		return rcheck_unable;
	}

	/**
	 * 返回rjob_unable：不可用任务
	 */
	public String getRjob_unable() {
		return rjob_unable;
	}

	/**
	 * 返回rjob_disable：不可用任务
	 */
	public String getRjob_disable() {
		// Returns pic/disable_Rjob.gif, the same string that getRjob_unable returns.
		return rjob_disable;
	}

	/**
	 * 返回rtrigger_unable：不可用触发器
	 */
	public String getRtrigger_unable() {
		return rtrigger_unable;
	}

	/**
	 * 返回menu_disconnection：断开数据库连接
	 */
	public String getMenu_disconnection() {
		return menu_disconnection;
	}

	/**
	 * 返回unselect：不可选择
	 */
	public String getUnselect() {
		// Returns pic/disselect.gif; getSelect returns pic/select.gif.
		return unselect;
	}

	/**
	 * 返回enter_unselect：不可选择的连接
	 */
	public String getEnter_unselect() {
		// Returns pic/disselected_enter.gif; getSelect_enter returns pic/selected_enter.gif.
		return enter_unselect;
	}

	/**
	 * 返回exit_unselect：不可选择的断开连接
	 */
	public String getExit_unselect() {
		return exit_unselect;
	}

	/**
	 * 返回divider_bottom：分隔线下部
	 */
	public String getDivider_bottom() {
		return divider_bottom;
	}

	/**
	 * 返回divider_top：分隔线上部
	 */
	public String getDivider_top() {
		return divider_top;
	}

	/**
	 * 返回down_unselect：下载未选择
	 */
	public String getDown_unselect() {
		return down_unselect;
	}

	/**
	 * 返回down_select：下载选择
	 */
	public String getDown_select() {
		return down_select;
	}

	/**
	 * 返回east：东
	 */
	public String getEast() {
		// Returns pic/east.gif; getNorth, getSouth and getWest return the other three directions.
		return east;
	}

	/**
	 * 返回edit_data：编辑数据
	 */
	public String getEdit_data() {
		return edit_data;
	}

	/**
	 * 返回rcheck_enable：打开数据检查
	 */
	public String getRcheck_enable() {
		return rcheck_enable;
	}

	/**
	 * 返回rjob_enable：可用任务
	 */
	public String getRjob_enable() {
		return rjob_enable;
	}

	/**
	 * 返回rtrigger_enable：可用触发器
	 */
	public String getRtrigger_enable() {
		return rtrigger_enable;
	}

	/**
	 * 返回error_message：错误消息
	 */
	public String getError_message() {
		// Returns pic/errorMessage.gif, not a messagespace_error file.
		return error_message;
	}

	/**
	 * 返回execute_now：马上执行
	 */
	public String getExecute_now() {
		return execute_now;
	}

	/**
	 * 返回execute_sql：对象sql执行
	 */
	public String getExecute_sql() {
		return execute_sql;
	}

	/**
	 * 返回execute_unselect：执行未选择
	 */
	public String getExecute_unselect() {
		return execute_unselect;
	}

	/**
	 * 返回execute_select：执行选择
	 */
	public String getExecute_select() {
		return execute_select;
	}

	/**
	 * 返回export：导出
	 */
	public String getExport() {
		// Returns pic/export.gif, separate from the export_add_* and export_delete_* pairs.
		return export;
	}

	/**
	 * 返回export_add_unselect：转移所有中的转移未选择
	 */
	public String getExport_add_unselect() {
		return export_add_unselect;
	}

	/**
	 * 返回export_add_select：转移所有中的转移选择
	 */
	public String getExport_add_select() {
		return export_add_select;
	}

	/**
	 * 返回export_delete_unselect：转移所有中的转移删除未选择
	 */
	public String getExport_delete_unselect() {
		return export_delete_unselect;
	}

	/**
	 * 返回export_delete_select：转移所有中的转移删除选择
	 */
	public String getExport_delete_select() {
		return export_delete_select;
	}

	/**
	 * 返回menu_find：查询菜单
	 */
	public String getMenu_find() {
		return menu_find;
	}

	/**
	 * 返回first_unselect：去到未选结果集首行
	 */
	public String getFirst_unselect() {
		return first_unselect;
	}

	/**
	 * 返回first_select：去到选择结果集首行
	 */
	public String getFirst_select() {
		return first_select;
	}

	/**
	 * 返回folder：文件夹
	 */
	public String getFolder() {
		return folder;
	}

	/**
	 * 返回font_unselect：未选择字体
	 */
	public String getFont_unselect() {
		return font_unselect;
	}

	/**
	 * 返回font_select：选择字体
	 */
	public String getFont_select() {
		return font_select;
	}

	/**
	 * 返回forward_unselect：菜单的前进未选择
	 */
	public String getForward_unselect() {
		return forward_unselect;
	}

	/**
	 * 返回forward_select：菜单的前进选择
	 */
	public String getForward_select() {
		return forward_select;
	}

	/**
	 * 返回help：帮助
	 */
	public String getHelp() {
		return help;
	}

	/**
	 * 返回menu_history_unselect：历史未选择
	 */
	public String getMenu_history_unselect() {
		return menu_history_unselect;
	}

	/**
	 * 返回menu_history_select：历史选择
	 */
	public String getMenu_history_select() {
		return menu_history_select;
	}

	/**
	 * 返回data_import：导入
	 */
	public String getData_import() {
		// Returns pic/import.gif.
		return data_import;
	}

	/**
	 * 返回job_endtime：任务结束时间
	 */
	public String getJob_endtime() {
		return job_endtime;
	}

	/**
	 * 返回jtree_backup：关节树备份
	 */
	public String getJtree_backup() {
		return jtree_backup;
	}

	/**
	 * 返回jtree_collect：关节树收集
	 */
	public String getJtree_collect() {
		return jtree_collect;
	}

	/**
	 * 返回jtree_expand：关节树扩张
	 */
	public String getJtree_expand() {
		return jtree_expand;
	}

	/**
	 * 返回jtree_export：关节树导出
	 */
	public String getJtree_export() {
		return jtree_export;
	}

	/**
	 * 返回label4：标签Sql查询
	 */
	public String getLabel4() {
		return label4;
	}

	/**
	 * 返回last_unselect：侧边菜单的去到最后一页未选择
	 */
	public String getLast_unselect() {
		return last_unselect;
	}

	/**
	 * 返回last_select：侧边菜单的去到最后一页选择
	 */
	public String getLast_select() {
		return last_select;
	}

	/**
	 * 返回login_back：登录背景图
	 */
	public String getLogin_back() {
		return login_back;
	}

	/**
	 * 返回log_bottom：日志下部
	 */
	public String getLog_bottom() {
		// Returns ./xugupic/log_bottom.gif, which sits in a different directory from getLog_left.
		return log_bottom;
	}

	/**
	 * 返回log_left：日志左部
	 */
	public String getLog_left() {
		// Returns pic/log_left.jpg, the only log_* path under pic/ and the only one in .jpg.
		return log_left;
	}

	/**
	 * 返回log_right：日志右部
	 */
	public String getLog_right() {
		return log_right;
	}

	/**
	 * 返回log_top：日志上部
	 */
	public String getLog_top() {
		return log_top;
	}

	/**
	 * 返回message：消息
	 */
	public String getMessage() {
		// Returns pic/message.gif, the single message image.
		return message;
	}

	/**
	 * 返回message_err_unselect：错误消息未选择
	 */
	public String getMessage_err_unselect() {
		return message_err_unselect;
	}

	/**
	 * 返回message_err_select：错误消息选择
	 */
	public String getMessage_err_select() {
		return message_err_select;
	}

	/**
	 * 返回message_execute_unselect：执行消息未选择
	 */
	public String getMessage_execute_unselect() {
		return message_execute_unselect;
	}

	/**
	 * 返回message_execute_select：执行消息选择
	 */
	public String getMessage_execute_select() {
		return message_execute_select;
	}

	/**
	 * 返回message_sql_unselect：sql消息未选择
	 */
	public String getMessage_sql_unselect() {
		return message_sql_unselect;
	}

	/**
	 * 返回message_sql_select：sql消息选择
	 */
	public String getMessage_sql_select() {
		return message_sql_select;
	}

	/**
	 * 返回message_clearall_unselect：所有选择的消息清理未选择
	 */
	public String getMessage_clearall_unselect() {
		return message_clearall_unselect;
	}

	/**
	 * 返回message_clearall_select：所有选择的消息清理选择
	 */
	public String getMessage_clearall_select() {
		return message_clearall_select;
	}

	/**
	 * 返回message_clear_unselect：消息清理未选择
	 */
	public String getMessage_clear_unselect() {
		return message_clear_unselect;
	}

	/**
	 * 返回message_clear_select：消息清理选择
	 */
	public String getMessage_clear_select() {
		return message_clear_select;
	}

	/**
	 * 返回object_modify：修改对象
	 */
	public String getObject_modify() {
		// Returns pic/modify_object.gif.
		return object_modify;
	}

	/**
	 * 返回menu_new_file_unselect：新建文件未选择
	 */
	public String getMenu_new_file_unselect() {
		return menu_new_file_unselect;
	}

	/**
	 * 返回menu_new_file_select：新建文件选择
	 */
	public String getMenu_new_file_select() {
		return menu_new_file_select;
	}

	/**
	 * 返回menu_new_unselect：新建未选择
	 */
	public String getMenu_new_unselect() {
		return menu_new_unselect;
	}

	/**
	 * 返回menu_new_select：新建选择
	 */
	public String getMenu_new_select() {
		return menu_new_select;
	}

	/**
	 * 返回new_rbackup_plan：新的备份计划
	 */
	public String getNew_rbackup_plan() {
		// Returns pic/newRbackupplan.gif; getRbackup returns pic/Rbackupplan.gif.
		return new_rbackup_plan;
	}

	/**
	 * 返回new_rcheck：新的检测
	 */
	public String getNew_rcheck() {
		return new_rcheck;
	}

	/**
	 * 返回menu_new_rcluster：新的集群菜单
	 */
	public String getMenu_new_rcluster() {
		// Returns pic/newRClusterMenu.gif.
		return menu_new_rcluster;
	}

	/**
	 * 返回menu_new_rdatabase：新的数据库菜单
	 */
	public String getMenu_new_rdatabase() {
		return menu_new_rdatabase;
	}

	/**
	 * 返回new_rdblink：新的数据库链接
	 */
	public String getNew_rdblink() {
		return new_rdblink;
	}

	/**
	 * 返回new_rfunction：新的函数
	 */
	public String getNew_rfunction() {
		return new_rfunction;
	}

	/**
	 * 返回new_rindex：新的索引
	 */
	public String getNew_rindex() {
		return new_rindex;
	}

	/**
	 * 返回menu_new_rinstance：新的系统菜单
	 */
	public String getMenu_new_rinstance() {
		return menu_new_rinstance;
	}

	/**
	 * 返回new_rjob：新的任务
	 */
	public String getNew_rjob() {
		return new_rjob;
	}

	/**
	 * 返回new_rpackage：新的包
	 */
	public String getNew_rpackage() {
		return new_rpackage;
	}

	/**
	 * 返回new_rprocedure：新的存储过程
	 */
	public String getNew_rprocedure() {
		return new_rprocedure;
	}

	/**
	 * 返回new_rrole：新的角色
	 */
	public String getNew_rrole() {
		return new_rrole;
	}

	/**
	 * 返回menu_new_rschema：新的模式菜单
	 */
	public String getMenu_new_rschema() {
		return menu_new_rschema;
	}

	/**
	 * 返回new_rsequence：新的序列
	 */
	public String getNew_rsequence() {
		return new_rsequence;
	}

	/**
	 * 返回new_rsync：新的同步
	 */
	public String getNew_rsync() {
		return new_rsync;
	}

	/**
	 * 返回menu_new_rsynonym：新的关联菜单
	 */
	public String getMenu_new_rsynonym() {
		return menu_new_rsynonym;
	}

	/**
	 * 返回menu_new_rtable：新的表菜单
	 */
	public String getMenu_new_rtable() {
		return menu_new_rtable;
	}

	/**
	 * 返回new_rtablespace：新的表空间
	 */
	public String getNew_rtablespace() {
		return new_rtablespace;
	}

	/**
	 * 返回menu_new_rtable_column：新的表列菜单
	 */
	public String getMenu_new_rtable_column() {
		// Returns pic/newRTable_ColumnMenu.gif with its capitals and underscore.
		return menu_new_rtable_column;
	}

	/**
	 * 返回new_rtable_foreignkey：新的表外键
	 */
	public String getNew_rtable_foreignkey() {
		return new_rtable_foreignkey;
	}

	/**
	 * 返回new_rtable_primarykey：新的表主键
	 */
	public String getNew_rtable_primarykey() {
		return new_rtable_primarykey;
	}

	/**
	 * 返回new_rtrigger：新的触发器
	 */
	public String getNew_rtrigger() {
		return new_rtrigger;
	}

	/**
	 * 返回new_rudt：新的用户数据类型
	 */
	public String getNew_rudt() {
		return new_rudt;
	}

	/**
	 * 返回new_runique：新的唯一
	 */
	public String getNew_runique() {
		return new_runique;
	}

	/**
	 * 返回new_ruser：新的用户
	 */
	public String getNew_ruser() {
		return new_ruser;
	}

	/**
	 * 返回new_rview：新的视图
	 */
	public String getNew_rview() {
		return new_rview;
	}

	/**
	 * 返回menu_new_vinstance：新的实例菜单
	 */
	public String getMenu_new_vinstance() {
		return menu_new_vinstance;
	}

	/**
	 * 返回new_dbquery_unselect：新的数据库查询未选择
	 */
	public String getNew_dbquery_unselect() {
		// Returns pic/new_databaseQuery_disselected.gif.
		return new_dbquery_unselect;
	}

	/**
	 * 返回new_dbquery_select：新的数据库查询选择
	 */
	public String getNew_dbquery_select() {
		return new_dbquery_select;
	}

	/**
	 * 返回next_unselect：底部的去到下页未选择
	 */
	public String getNext_unselect() {
		return next_unselect;
	}

	/**
	 * 返回next_select：底部的去到下页选择
	 */
	public String getNext_select() {
		return next_select;
	}

	/**
	 * 返回north：北
	 */
	public String getNorth() {
		return north;
	}

	/**
	 * 返回object：对象
	 */
	public String getObject() {
		return object;
	}

	/**
	 * 返回object_space：对象空间
	 */
	public String getObject_space() {
		return object_space;
	}

	/**
	 * 返回obligat_row：必要的行
	 */
	public String getObligat_row() {
		// Returns pic/obligateRow.gif.
		return obligat_row;
	}

	/**
	 * 返回menu_open_unselect：打开菜单未选择
	 */
	public String getMenu_open_unselect() {
		return menu_open_unselect;
	}

	/**
	 * 返回menu_open_select：打开菜单选择
	 */
	public String getMenu_open_select() {
		return menu_open_select;
	}

	/**
	 * 返回panstatus：面板状态
	 */
	public String getPanstatus() {
		return panstatus;
	}

	/**
	 * 返回panstatus_block：面板状态块
	 */
	public String getPanstatus_block() {
		return panstatus_block;
	}

	/**
	 * 返回panstatus_red：面板状态红色
	 */
	public String getPanstatus_red() {
		return panstatus_red;
	}

	/**
	 * 返回panstatus_unselect：粘贴菜单未选择
	 */
	public String getPanstatus_unselect() {
		// Returns pic/pasteMenu_disselected.gif, the partner of getMenu_paste_select.
		return panstatus_unselect;
	}

	/**
	 * 返回menu_paste_select：粘贴菜单选择
	 */
	public String getMenu_paste_select() {
		// Returns pic/pasteMenu_selected.gif; its unselected partner is getPanstatus_unselect.
		return menu_paste_select;
	}

	/**
	 * 返回period_down：下周期
	 */
	public String getPeriod_down() {
		return period_down;
	}

	/**
	 * 返回period_up：上周期
	 */
	public String getPeriod_up() {
		return period_up;
	}

	/**
	 * 返回plan：计划
	 */
	public String getPlan() {
		return plan;
	}

	/**
	 * 返回sql_file：sql文件
	 */
	public String getSql_file() {
		return sql_file;
	}

	/**
	 * 返回preview：预览
	 */
	public String getPreview() {
		return preview;
	}

	/**
	 * 返回progress：进展
	 */
	public String getProgress() {
		return progress;
	}

	/**
	 * 返回progress_queue：进展排队
	 */
	public String getProgress_queue() {
		return progress_queue;
	}

	/**
	 * 返回rbackup：重复备份计划
	 */
	public String getRbackup() {
		// Returns pic/Rbackupplan.gif.
		return rbackup;
	}

	/**
	 * 返回rcheck：重复检测
	 */
	public String getRcheck() {
		return rcheck;
	}

	/**
	 * 返回rcluster：重复集群
	 */
	public String getRcluster() {
		return rcluster;
	}

	/**
	 * 返回rcolumn：重复列
	 */
	public String getRcolumn() {
		return rcolumn;
	}

	/**
	 * 返回rdatabase：重复数据库
	 */
	public String getRdatabase() {
		return rdatabase;
	}

	/**
	 * 返回rdblink：重复数据库链接
	 */
	public String getRdblink() {
		return rdblink;
	}

	/**
	 * 返回menu_redo_unselect：重新执行未选择
	 */
	public String getMenu_redo_unselect() {
		return menu_redo_unselect;
	}

	/**
	 * 返回menu_redo_select：重新执行选择
	 */
	public String getMenu_redo_select() {
		return menu_redo_select;
	}

	/**
	 * 返回reflush：刷新
	 */
	public String getReflush() {
		// Returns pic/reflush.gif, not refresh.gif.
		return reflush;
	}

	/**
	 * 返回refresh：刷新
	 */
	public String getRefresh() {
		// Returns pic/refresh.gif, not reflush.gif.
		return refresh;
	}

	/**
	 * 返回removeall_unselect：除了所有中的左移按钮未选择
	 */
	public String getRemoveall_unselect() {
		return removeall_unselect;
	}

	/**
	 * 返回removeall_select：除了所有中的左移按钮选择
	 */
	public String getRemoveall_select() {
		return removeall_select;
	}

	/**
	 * 返回remove_unselect：除了所有中等于左移按钮未选择
	 */
	public String getRemove_unselect() {
		return remove_unselect;
	}

	/**
	 * 返回remove_select：除了所有中等于左移按钮选择
	 */
	public String getRemove_select() {
		return remove_select;
	}

	/**
	 * 返回restore：恢复
	 */
	public String getRestore() {
		return restore;
	}

	/**
	 * 返回result_set：结果集
	 */
	public String getResult_set() {
		return result_set;
	}

	/**
	 * 返回result_last_page_unselect：去到结果集最后一页未选择
	 */
	public String getResult_last_page_unselect() {
		// Returns pic/resultSetLastPage_disselected.gif, with a capital S and no underscore before
		// the action.
		return result_last_page_unselect;
	}

	/**
	 * 返回result_last_page_select：去到结果集最后一页选择
	 */
	public String getResult_last_page_select() {
		return result_last_page_select;
	}

	/**
	 * 返回result_next_page_unselect：去到结果集下页未选择
	 */
	public String getResult_next_page_unselect() {
		return result_next_page_unselect;
	}

	/**
	 * 返回result_next_page_select：去到结果集下页选择
	 */
	public String getResult_next_page_select() {
		return result_next_page_select;
	}

	/**
	 * 返回result_commit_unselect：结果集提交未选择
	 */
	public String getResult_commit_unselect() {
		return result_commit_unselect;
	}

	/**
	 * 返回result_commit_select：结果集提交选择
	 */
	public String getResult_commit_select() {
		return result_commit_select;
	}

	/**
	 * 返回result_delete_unselect：结果集删除未选择
	 */
	public String getResult_delete_unselect() {
		return result_delete_unselect;
	}

	/**
	 * 返回result_delete_select：结果集删除选择
	 */
	public String getResult_delete_select() {
		return result_delete_select;
	}

	/**
	 * 返回result_edit_data_unselect：结果集编辑数据未选择
	 */
	public String getResult_edit_data_unselect() {
		return result_edit_data_unselect;
	}

	/**
	 * 返回result_edit_data_run_unselect：结果集编辑数据执行未选择
	 */
	public String getResult_edit_data_run_unselect() {
		// Returns pic/resultset_editdata_run_disselected.gif.
		return result_edit_data_run_unselect;
	}

	/**
	 * 返回result_edit_data_run_select：结果集编辑数据执行选择
	 */
	public String getResult_edit_data_run_select() {
		return result_edit_data_run_select;
	}

	/**
	 * 返回result_edit_data_select：结果集编辑数据选择
	 */
	public String getResult_edit_data_select() {
		return result_edit_data_select;
	}

	/**
	 * 返回result_insert_unselect：结果集插入未选择
	 */
	public String getResult_insert_unselect() {
		return result_insert_unselect;
	}

	/**
	 * 返回result_insert_select：结果集插入选择
	 */
	public String getResult_insert_select() {
		return result_insert_select;
	}

	/**
	 * 返回rforignkey：重复外部关键字
	 */
	public String getRforignkey() {
		// Returns pic/Rforeignkey.gif although the getter is spelled Rforignkey.
		return rforignkey;
	}

	/**
	 * 返回rfunction：重复函数
	 */
	public String getRfunction() {
		return rfunction;
	}

	/**
	 * 返回runction_unvalid：函数无效
	 */
	public String getRunction_unvalid() {
		// Returns pic/Rfunction_unvalid.gif; getRfunction returns pic/Rfunction.gif.
		return runction_unvalid;
	}

	/**
	 * 返回rindex_bitmap：重复索引位图
	 */
	public String getRindex_bitmap() {
		// Returns pic/Rindex_bitmap.gif; the btree, fulltext and rtree getters follow the same
		// pattern.
		return rindex_bitmap;
	}

	/**
	 * 返回rindex_btree：重复索引b树
	 */
	public String getRindex_btree() {
		return rindex_btree;
	}

	/**
	 * 返回rindex_fulltext：重复索引全文
	 */
	public String getRindex_fulltext() {
		return rindex_fulltext;
	}

	/**
	 * 返回rindex_rtree：重复索引r树
	 */
	public String getRindex_rtree() {
		return rindex_rtree;
	}

	/**
	 * 返回rinstance_connect：重复系统链接
	 */
	public String getRinstance_connect() {
		return rinstance_connect;
	}

	/**
	 * 返回rinstance_unconnect：重复系统断开链接
	 */
	public String getRinstance_unconnect() {
		// Returns pic/Rinstance_disconnect.gif, the partner of getRinstance_connect.
		return rinstance_unconnect;
	}

	/**
	 * 返回rjob：重复任务
	 */
	public String getRjob() {
		return rjob;
	}

	/**
	 * 返回rollback_unselect：重复回滚未选择
	 */
	public String getRollback_unselect() {
		return rollback_unselect;
	}

	/**
	 * 返回rollback_select：重复回滚选择
	 */
	public String getRollback_select() {
		return rollback_select;
	}

	/**
	 * 返回root：根
	 */
	public String getRoot() {
		return root;
	}

	/**
	 * 返回rpackage：重复包
	 */
	public String getRpackage() {
		return rpackage;
	}

	/**
	 * 返回rpackage_unvalid：重复包无效
	 */
	public String getRpackage_unvalid() {
		// Returns pic/Rpackage_unvalid.gif.
		return rpackage_unvalid;
	}

	/**
	 * 返回rprimarykey：重复主键
	 */
	public String getRprimarykey() {
		return rprimarykey;
	}

	/**
	 * 返回rprocedure：重复存储过程
	 */
	public String getRprocedure() {
		return rprocedure;
	}

	/**
	 * 返回rprocedure_param：重复存储过程参数
	 */
	public String getRprocedure_param() {
		return rprocedure_param;
	}

	/**
	 * 返回rprocedure_return：重复存储过程返回
	 */
	public String getRprocedure_return() {
		return rprocedure_return;
	}

	/**
	 * 返回rprocedure_unvalid：重复存储过程无效
	 */
	public String getRprocedure_unvalid() {
		return rprocedure_unvalid;
	}

	/**
	 * 返回rrole：重复角色
	 */
	public String getRrole() {
		return rrole;
	}

	/**
	 * 返回rschema：重复模式
	 */
	public String getRschema() {
		return rschema;
	}

	/**
	 * 返回rsecurity：重复安全
	 */
	public String getRsecurity() {
		return rsecurity;
	}

	/**
	 * 返回rsequence：重复序列
	 */
	public String getRsequence() {
		return rsequence;
	}

	/**
	 * 返回rsync：重复同步
	 */
	public String getRsync() {
		return rsync;
	}

	/**
	 * 返回rsynonym：重复关联
	 */
	public String getRsynonym() {
		return rsynonym;
	}

	/**
	 * 返回rtablespace：重复表空间
	 */
	public String getRtablespace() {
		return rtablespace;
	}

	/**
	 * 返回rtable_dec：重复表解密
	 */
	public String getRtable_dec() {
		// Returns pic/Rtable_dec.gif; getRtable_enc returns pic/Rtable_enc.gif.
		return rtable_dec;
	}

	/**
	 * 返回rtable_enc：重复表加密
	 */
	public String getRtable_enc() {
		return rtable_enc;
	}

	/**
	 * 返回rtable_unvalid：重复表无效
	 */
	public String getRtable_unvalid() {
		return rtable_unvalid;
	}

	/**
	 * 返回rtrigger：重复触发器
	 */
	public String getRtrigger() {
		return rtrigger;
	}

	/**
	 * 返回rtrigger_unvalid：重复触发器无效
	 */
	public String getRtrigger_unvalid() {
		return rtrigger_unvalid;
	}

	/**
	 * 返回rudt：重复用户数据类型
	 */
	public String getRudt() {
		return rudt;
	}

	/**
	 * 返回rudt_unvalid：重复用户数据类型无效
	 */
	public String getRudt_unvalid() {
		return rudt_unvalid;
	}

	/**
	 * 返回run：执行
	 */
	public String getRun() {
		// Returns pic/run.gif, distinct from the runMenu pair and from runSelected.gif.
		return run;
	}

	/**
	 * 返回runique：重复唯一
	 */
	public String getRunique() {
		return runique;
	}

	/**
	 * 返回menu_run_unselect：执行未选择
	 */
	public String getMenu_run_unselect() {
		return menu_run_unselect;
	}

	/**
	 * 返回menu_run_select：执行选择
	 */
	public String getMenu_run_select() {
		return menu_run_select;
	}

	/**
	 * 返回running：正在运行
	 */
	public String getRunning() {
		return running;
	}

	/**
	 * 返回menu_runplan_unselect：计划运行未选择
	 */
	public String getMenu_runplan_unselect() {
		return menu_runplan_unselect;
	}

	/**
	 * 返回menu_runplan_select：计划运行选择
	 */
	public String getMenu_runplan_select() {
		return menu_runplan_select;
	}

	/**
	 * 返回run_select：运行选择
	 */
	public String getRun_select() {
		// Returns pic/runSelected.gif, which does not use the _selected suffix.
		return run_select;
	}

	/**
	 * 返回ruser：重复用户
	 */
	public String getRuser() {
		return ruser;
	}

	/**
	 * 返回rview：重复视图
	 */
	public String getRview() {
		return rview;
	}

	/**
	 * 返回rview_unvalid：重复视图无效
	 */
	public String getRview_unvalid() {
		return rview_unvalid;
	}

	/**
	 * 返回menu_save_unselect：保存未选择
	 */
	public String getMenu_save_unselect() {
		return menu_save_unselect;
	}

	/**
	 * 返回menu_save_select：保存选择
	 */
	public String getMenu_save_select() {
		return menu_save_select;
	}

	/**
	 * 返回rview_see：重复视图可见
	 */
	public String getRview_see() {
		// Returns pic/seeRview.gif.
		return rview_see;
	}

	/**
	 * 返回select：选择
	 */
	public String getSelect() {
		return select;
	}

	/**
	 * 返回menu_select_run_unselect：选择运行未选择
	 */
	public String getMenu_select_run_unselect() {
		return menu_select_run_unselect;
	}

	/**
	 * 返回menu_select_run_select：选择运行选择
	 */
	public String getMenu_select_run_select() {
		return menu_select_run_select;
	}

	/**
	 * 返回select_enter：选择输入
	 */
	public String getSelect_enter() {
		// Returns pic/selected_enter.gif; getEnter_unselect returns pic/disselected_enter.gif.
		return select_enter;
	}

	/**
	 * 返回select_exit：选择退出
	 */
	public String getSelect_exit() {
		return select_exit;
	}

	/**
	 * 返回showlinenumber：显示行号
	 */
	public String getShowlinenumber() {
		return showlinenumber;
	}

	/**
	 * 返回showlist_unselect：显示列表未选择
	 */
	public String getShowlist_unselect() {
		return showlist_unselect;
	}

	/**
	 * 返回showlist_select：显示列表选择
	 */
	public String getShowlist_select() {
		return showlist_select;
	}

	/**
	 * 返回south：南
	 */
	public String getSouth() {
		return south;
	}

	/**
	 * 返回split：拆分
	 */
	public String getSplit() {
		return split;
	}

	/**
	 * 返回startup：开机
	 */
	public String getStartup() {
		// Returns ./xugupic/startup.jpg.
		return startup;
	}

	/**
	 * 返回state_path：状态路径
	 */
	public String getState_path() {
		// Returns pic/statePath.gif.
		return state_path;
	}

	/**
	 * 返回table_baseinfo_delete：表基本信息删除
	 */
	public String getTable_baseinfo_delete(){
		// Returns pic/table_baseinfo_delete.gif; the insert and update getters follow the same
		// pattern.
		return table_baseinfo_delete;
	}
	
	/**
	 * 返回table_baseinfo_insert：表基本信息插入
	 */
	public String getTable_baseinfo_insert(){
		return table_baseinfo_insert;
	}
	/**
	 * 返回table_baseinfo_update：表基本信息编辑
	 */
	public String getTable_baseinfo_update(){
		return table_baseinfo_update;
	}
	
	/**
	 * 返回toolbar：工具条
	 */
	public String getToolbar() {
		return toolbar;
	}

	/**
	 * 返回toolbar_backup_unselect：工具条备份未选择
	 */
	public String getToolbar_backup_unselect() {
		return toolbar_backup_unselect;
	}

	/**
	 * 返回toolbar_backup_select：工具条备份选择
	 */
	public String getToolbar_backup_select() {
		return toolbar_backup_select;
	}

	/**
	 * 返回toolbar_back_unselect：工具条返回未选择
	 */
	public String getToolbar_back_unselect() {
		return toolbar_back_unselect;
	}

	/**
	 * 返回toolbar_back_select：工具条返回选择
	 */
	public String getToolbar_back_select() {
		return toolbar_back_select;
	}

	/**
	 * 返回toolbar_connect_unselect：工具条连接未选择
	 */
	public String getToolbar_connect_unselect() {
		return toolbar_connect_unselect;
	}

	/**
	 * 返回toolbar_connect_select：工具条连接选择
	 */
	public String getToolbar_connect_select() {
		return toolbar_connect_select;
	}

	/**
	 * 返回toolbar_delete_unselect：工具条删除未选择
	 */
	public String getToolbar_delete_unselect() {
		return toolbar_delete_unselect;
	}

	/**
	 * 返回toolbar_delete_select：工具条删除选择
	 */
	public String getToolbar_delete_select() {
		return toolbar_delete_select;
	}

	/**
	 * 返回toolbar_unconnect_unselect：工具条断开未选择
	 */
	public String getToolbar_unconnect_unselect() {
		// Returns pic/toolbar_disconnect_disselected.gif.
		return toolbar_unconnect_unselect;
	}

	/**
	 * 返回toolbar_unconnect_select：工具条断开选择
	 */
	public String getToolbar_unconnect_select() {
		return toolbar_unconnect_select;
	}

	/**
	 * 返回toolbar_undelete_unselect：工具条删除未选择
	 */
	public String getToolbar_undelete_unselect() {
		// Returns pic/toolbar_disdelete_disselected.gif.
		return toolbar_undelete_unselect;
	}

	/**
	 * 返回toolbar_undelete_select：工具条删除选择
	 */
	public String getToolbar_undelete_select() {
		return toolbar_undelete_select;
	}

	/**
	 * 返回toolbar_export_unselect：工具条导出未选择
	 */
	public String getToolbar_export_unselect() {
		return toolbar_export_unselect;
	}

	/**
	 * 返回toolbar_export_select：工具条导出选择
	 */
	public String getToolbar_export_select() {
		return toolbar_export_select;
	}

	/**
	 * 返回toolbar_filter_unselect：工具条过滤未选择
	 */
	public String getToolbar_filter_unselect() {
		return toolbar_filter_unselect;
	}

	/**
	 * 返回toolbar_filter_select：工具条过滤选择
	 */
	public String getToolbar_filter_select() {
		return toolbar_filter_select;
	}

	/**
	 * 返回toolbar_help_unselect：工具条帮助未选择
	 */
	public String getToolbar_help_unselect() {
		return toolbar_help_unselect;
	}

	/**
	 * 返回toolbar_help_select：工具条帮助选择
	 */
	public String getToolbar_help_select() {
		return toolbar_help_select;
	}

	/**
	 * 返回toolbar_import_unselect：工具条导入未选择
	 */
	public String getToolbar_import_unselect() {
		return toolbar_import_unselect;
	}

	/**
	 * 返回toolbar_import_select：工具条导入选择
	 */
	public String getToolbar_import_select() {
		return toolbar_import_select;
	}

	/**
	 * 返回toolbar_insert_unselect：工具条插入未选择
	 */
	public String getToolbar_insert_unselect() {
		return toolbar_insert_unselect;
	}

	/**
	 * 返回toolbar_insert_serlect：工具条插入选择
	 */
	public String getToolbar_insert_serlect() {
		// Returns pic/toolbar_insert_selected.gif under the getter name getToolbar_insert_serlect.
		return toolbar_insert_serlect;
	}

	/**
	 * 返回toolbar_maxsize_unselect：工具条最大尺寸未选择
	 */
	public String getToolbar_maxsize_unselect() {
		return toolbar_maxsize_unselect;
	}

	/**
	 * 返回toolbar_maxsize_select：工具条最大尺寸选择
	 */
	public String getToolbar_maxsize_select() {
		return toolbar_maxsize_select;
	}

	/**
	 * 返回toolbar_minsize_unselect：工具条最小化未选择
	 */
	public String getToolbar_minsize_unselect() {
		// Returns pic/toolbar_minisize_disselected.gif.
		return toolbar_minsize_unselect;
	}

	/**
	 * 返回toolbar_minsize_select：工具条最小化选择
	 */
	public String getToolbar_minsize_select() {
		return toolbar_minsize_select;
	}

	/**
	 * 返回toolbar_order_unselect：工具条顺序未选择
	 */
	public String getToolbar_order_unselect() {
		return toolbar_order_unselect;
	}

	/**
	 * 返回toolbar_order_select：工具条顺序选择
	 */
	public String getToolbar_order_select() {
		return toolbar_order_select;
	}

	/**
	 * 返回toolbar_refresh_unselect：工具条刷新未选择
	 */
	public String getToolbar_refresh_unselect() {
		return toolbar_refresh_unselect;
	}

	/**
	 * 返回toolbar_refresh_select：工具条刷新选择
	 */
	public String getToolbar_refresh_select() {
		return toolbar_refresh_select;
	}

	/**
	 * 返回toolbar_restore_unselect：工具条恢复未选择
	 */
	public String getToolbar_restore_unselect() {
		return toolbar_restore_unselect;
	}

	/**
	 * 返回toolbar_restore_select：工具条恢复选择
	 */
	public String getToolbar_restore_select() {
		return toolbar_restore_select;
	}

	/**
	 * 返回toolbar_truncate_unselect：工具条截断未选择
	 */
	public String getToolbar_truncate_unselect() {
		return toolbar_truncate_unselect;
	}

	/**
	 * 返回toolbar_truncate_selected：工具条截断选择
	 */
	public String getToolbar_truncate_selected() {
		// Returns pic/toolbar_truncate_selected.gif; its partner is getToolbar_truncate_unselect.
		return toolbar_truncate_selected;
	}

	/**
	 * 返回toolbar_xgauditor_unselect：工具条xg审计未选择
	 */
	public String getToolbar_xgauditor_unselect() {
		// Returns pic/toolbar_xgauditor_disselected.gif; getXgauditor returns pic/Auditor.gif.
		return toolbar_xgauditor_unselect;
	}

	/**
	 * 返回toolbar_xgauditor_select：工具条xg审计选择
	 */
	public String getToolbar_xgauditor_select() {
		return toolbar_xgauditor_select;
	}

	/**
	 * 返回toolbar_xgconfig_unselect：工具条xg配置未选择
	 */
	public String getToolbar_xgconfig_unselect() {
		// Returns pic/toolbar_xgconfigure_disselected.gif.
		return toolbar_xgconfig_unselect;
	}

	/**
	 * 返回toolbar_xgconfig_select：工具条xg配置选择
	 */
	public String getToolbar_xgconfig_select() {
		return toolbar_xgconfig_select;
	}

	/**
	 * 返回toolbar_xgconsole_unselect：工具条xg控制台未选择
	 */
	public String getToolbar_xgconsole_unselect() {
		return toolbar_xgconsole_unselect;
	}

	/**
	 * 返回toolbar_xgconsole_select：工具条xg控制台选择
	 */
	public String getToolbar_xgconsole_select() {
		return toolbar_xgconsole_select;
	}

	/**
	 * 返回toolbar_xgdts_unselect：工具条xgDTS未选择
	 */
	public String getToolbar_xgdts_unselect() {
		return toolbar_xgdts_unselect;
	}

	/**
	 * 返回toolbar_xgdts_select：工具条xgDTS选择
	 */
	public String getToolbar_xgdts_select() {
		return toolbar_xgdts_select;
	}

	/**
	 * 返回toolbar_xgmonitor_unselect：工具条xg监视未选择
	 */
	public String getToolbar_xgmonitor_unselect() {
		return toolbar_xgmonitor_unselect;
	}

	/**
	 * 返回toolbar_xgmonitor_select：工具条xg监视选择
	 */
	public String getToolbar_xgmonitor_select() {
		return toolbar_xgmonitor_select;
	}

	/**
	 * 返回toolbar_xgsecurity_unselect：工具条xg安全未选择
	 */
	public String getToolbar_xgsecurity_unselect() {
		return toolbar_xgsecurity_unselect;
	}

	/**
	 * 返回toolbar_xgsecurity_select：工具条xg安全选择
	 */
	public String getToolbar_xgsecurity_select() {
		return toolbar_xgsecurity_select;
	}

	/**
	 * 返回toolbar_xgsql_unselect：工具条xg SQL未选择
	 */
	public String getToolbar_xgsql_unselect() {
		return toolbar_xgsql_unselect;
	}

	/**
	 * 返回toolbar_xgsql_select：工具条xg SQL选择
	 */
	public String getToolbar_xgsql_select() {
		return toolbar_xgsql_select;
	}

	/**
	 * 返回type_select_unselect：类型选择未选择
	 */
	public String getType_select_unselect() {
		return type_select_unselect;
	}

	/**
	 * 返回type_select_select：类型选择选择
	 */
	public String getType_select_select() {
		return type_select_select;
	}

	/**
	 * 返回type_set_unselect：类型集未选择
	 */
	public String getType_set_unselect() {
		return type_set_unselect;
	}

	/**
	 * 返回type_set_select：类型集选择
	 */
	public String getType_set_select() {
		return type_set_select;
	}

	/**
	 * 返回menu_undo_unselect：菜单撤销未选择
	 */
	public String getMenu_undo_unselect() {
		return menu_undo_unselect;
	}

	/**
	 * 返回menu_undo_select：菜单撤销选择
	 */
	public String getMenu_undo_select() {
		return menu_undo_select;
	}

	/**
	 * 返回rinstance_update：重复系统更新
	 */
	public String getRinstance_update() {
		// Returns pic/updateRinstance.gif.
		return rinstance_update;
	}

	/**
	 * 返回table_update：表更新
	 */
	public String getTable_update() {
		return table_update;
	}

	/**
	 * 返回up_unselect：菜单的上一页未选择
	 */
	public String getUp_unselect() {
		return up_unselect;
	}

	/**
	 * 返回up_select：菜单的上一页选择
	 */
	public String getUp_select() {
		return up_select;
	}

	/**
	 * 返回vbackupplan：V备份计划
	 */
	public String getVbackupplan() {
		return vbackupplan;
	}

	/**
	 * 返回vdblink：VDB链接
	 */
	public String getVdblink() {
		return vdblink;
	}

	/**
	 * 返回vertical：垂直
	 */
	public String getVertical() {
		return vertical;
	}

	/**
	 * 返回vertical2：垂直2
	 */
	public String getVertical2() {
		return vertical2;
	}

	/**
	 * 返回data_view：数据查看
	 */
	public String getData_view() {
		return data_view;
	}

	/**
	 * 返回vinstance：V系统
	 */
	public String getVinstance() {
		return vinstance;
	}

	/**
	 * 返回vjob：V任务
	 */
	public String getVjob() {
		return vjob;
	}

	/**
	 * 返回vloginmanager：V登录管理器
	 */
	public String getVloginmanager() {
		// Returns pic/Vloginmanage.gif, without the final r.
		return vloginmanager;
	}

	/**
	 * 返回vpath_mapping：V路径映射
	 */
	public String getVpath_mapping() {
		// Returns pic/Vpathmapping.gif.
		return vpath_mapping;
	}

	/**
	 * 返回vrole：V角色
	 */
	public String getVrole() {
		return vrole;
	}

	/**
	 * 返回vschema：V模式
	 */
	public String getVschema() {
		return vschema;
	}

	/**
	 * 返回vsync：V同步
	 */
	public String getVsync() {
		return vsync;
	}

	/**
	 * 返回vtablespace：V表空间
	 */
	public String getVtablespace() {
		return vtablespace;
	}

	/**
	 * 返回vuser：V用户
	 */
	public String getVuser() {
		return vuser;
	}

	/**
	 * 返回west：西
	 */
	public String getWest() {
		return west;
	}

	/**
	 * 返回work：工作
	 */
	public String getWork() {
		return work;
	}

	/**
	 * 返回workspace：工作空间
	 */
	public String getWorkspace() {
		return workspace;
	}

	/**
	 * 返回xgauditor：XG审计员
	 */
	public String getXgauditor() {
		// Returns pic/Auditor.gif.
		return xgauditor;
	}

	/**
	 * 返回xgconfig：XG配置
	 */
	public String getXgconfig() {
		return xgconfig;
	}

	/**
	 * 返回xgconsole：XG控制台
	 */
	public String getXgconsole() {
		return xgconsole;
	}

	/**
	 * 返回xgdts：XG DTS
	 */
	public String getXgdts() {
		// Returns pic/DTS.gif in capitals.
		return xgdts;
	}

	/**
	 * 返回xgmanager：XG管理器
	 */
	public String getXgmanager() {
		// Returns ./pic/Manager.gif with its leading ./, the only getter result under that prefix.
		return xgmanager;
	}

	/**
	 * 返回xgmonitor：XG监视
	 */
	public String getXgmonitor() {
		return xgmonitor;
	}

	/**
	 * 返回xgsecurity：XG安全
	 */
	public String getXgsecurity() {
		return xgsecurity;
	}

	/**
	 * 返回xgsql：XG Sql
	 */
	public String getXgsql() {
		return xgsql;
	}

	/**
	 * 返回xg_conntodb_jpg：XG连接到数据库
	 */
	public String getXg_conntodb_jpg() {
		// Returns ./xugupic/Xugu_ConnectToDatabase.jpg; getConnect_db_engine returns a different
		// .gif file under pic/.
		return xg_conntodb_jpg;
	}

}
