package com.pelvovex.client.manager.gui.frame;

import com.pelvovex.client.manager.gui.panel.realInfor.RealDataBaseInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealInstanceInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealSchemaInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealTableInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealTable_CheckInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealTable_ColumnInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealTable_ForeignKeyInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealTable_PrimaryKeyInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealViewInforPanel;
import com.pelvovex.client.manager.gui.panel.realInfor.RealView_ColumnInforPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealDataBasePanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealSchemaPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealTablePanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealTable_CheckPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealTable_ColumnPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealTable_ForeignKeyPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealTable_PrimaryKeyPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealTable_UniquePanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealViewPanel;
import com.pelvovex.client.manager.gui.panel.realpanel.RealView_ColumnPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualDBLinkPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualDataBasePanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualFunctionPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualFunction_ParameterPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualFunction_ReturnPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualIndexPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualJobPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualLoginManagePanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualPackagePanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualPathMappingPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualPorFPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualProcedurePanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualProcedure_ParameterPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualRolePanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualSchemaPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualSequencePanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualSyncPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualTablePanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualTableSpacePanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualTable_ColumnPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualTable_ConstraintPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualTable_IndexPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualTable_KeyPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualTable_TriggerPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualTriggerPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualUserPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualViewPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualView_ColumnPanel;
import com.pelvovex.client.manager.gui.panel.virtualpanel.VirtualView_TriggerPanel;
import javax.swing.JFrame;

/*
 * Lazily created panels for the database, schema, table, view, routine
 * and related object nodes, each built on first access by its getter.
 */
public class XuguManagerFrame extends JFrame {
	
	/**
	 * Every panel field is private and is assigned only inside its own getter, so it stays null
	 * until that getter is first called. Code in this class should go through the getter and not
	 * read the field directly.
	 */
	private RealInstanceInforPanel realInstanceInforPanel;
	
	private VirtualDataBasePanel virtualDataBasePanel;
	private RealDataBasePanel realDataBasePanel;
	private RealDataBaseInforPanel realDataBaseInforPanel;
	
	private VirtualSchemaPanel virtualSchemaPanel;
	private RealSchemaPanel realSchemaPanel;
	private RealSchemaInforPanel realSchemaInforPanel;
	private VirtualTablePanel virtualTablePanel;
	private VirtualViewPanel virtualViewPanel;
	
	private VirtualSequencePanel virtualSequencePanel;
	private VirtualPackagePanel virtualPackagePanel;
	private VirtualPorFPanel virtualPorFPanel;
	private VirtualTriggerPanel virtualTriggerPanel;
	private VirtualIndexPanel virtualIndexPanel;
	
	
	private RealTablePanel realTablePanel;
	private RealTableInforPanel realTableInforPanel;
	private VirtualTable_ColumnPanel virtualTable_ColumnPanel;
	private VirtualTable_KeyPanel virtualTable_KeyPanel;
	private VirtualTable_ConstraintPanel virtualTable_ConstraintPanel;
	private VirtualTable_TriggerPanel virtualTable_TriggerPanel;
	private VirtualTable_IndexPanel virtualTable_IndexPanel;
	
	
	private RealViewPanel realViewPanel;
	private RealViewInforPanel realViewInforPanel;
	private VirtualView_ColumnPanel virtualView_ColumnPanel;
	private RealView_ColumnPanel realView_ColumnPanel;
	private RealView_ColumnInforPanel realView_ColumnInforPanel;
	
	private VirtualProcedurePanel virtualProcedurePanel;
	private VirtualFunctionPanel virtualFunctionPanel;
	private VirtualProcedure_ParameterPanel virtualProcedure_ParamPanel;
	private VirtualFunction_ParameterPanel virtualFunction_ParamPanel;
	private VirtualFunction_ReturnPanel virtualFunction_ReturnPanel;
	
	private VirtualTableSpacePanel virtualTableSpacePanel;
	private VirtualRolePanel virtualRolePanel;
	private VirtualUserPanel virtualUserPanel;
	private VirtualJobPanel virtualJobPanel;
	private VirtualDBLinkPanel virtualDBLinkPanel;
	private VirtualSyncPanel virtualSyncPanel;
	private VirtualPathMappingPanel virtualPathMappingPanel;
	private VirtualLoginManagePanel virtualLoginManagePanel;
	
	
	private RealTable_ColumnPanel realTable_ColumnPanel;
	private RealTable_ColumnInforPanel realTable_ColumnInforPanel;
	private RealTable_PrimaryKeyPanel realTable_PrimaryKeyPanel;
	private RealTable_PrimaryKeyInforPanel realTable_PrimaryKeyInforPanel;
	private RealTable_ForeignKeyPanel realTable_ForeignKeyPanel;
	private RealTable_ForeignKeyInforPanel realTable_ForeignKeyInforPanel;
	private RealTable_CheckPanel realTable_CheckPanel;
	private RealTable_CheckInforPanel realTable_CheckInforPanel;
	private RealTable_UniquePanel realTable_UniquePanel;
	
	private VirtualView_TriggerPanel virtualView_TriggerPanel;
	
	
	/**
	 * All getters follow the same pattern: build the panel on the first call, then return that
	 * same instance on every later call. Callers therefore share one panel per kind, and whatever
	 * state one caller leaves in it is seen by the next.
	 */
	public RealInstanceInforPanel getRealInstanceInforPanel() {
		// The null check is not synchronized. These getters assume one calling thread, such as the
		// Swing event dispatch thread. Two threads making the first call at once could each build
		// a panel, and one of them would be lost.
		if(this.realInstanceInforPanel == null) {
			// If the constructor throws, the field stays null and the next call tries to build the
			// panel again. A getter that returns normally never returns null, because the field is
			// never reset to null.
			this.realInstanceInforPanel = new RealInstanceInforPanel();
		}
		// Because the same component comes back every time, adding it to a second Swing container
		// moves it out of the first one. A component can have only one parent.
		return realInstanceInforPanel;
	}
	
	/**
	 * The database panels are three separate instances cached on their own. Calling one of these
	 * getters never creates or resets the other two.
	 */
	public VirtualDataBasePanel getVirtualDataBasePanel() {
		if(this.virtualDataBasePanel == null) {
			this.virtualDataBasePanel = new VirtualDataBasePanel();
		}
		return virtualDataBasePanel;
	}
	
	public RealDataBasePanel getRealDataBasePanel() {
		if(this.realDataBasePanel == null) {
			this.realDataBasePanel = new RealDataBasePanel();
		}
		return realDataBasePanel;
	}
	
	public RealDataBaseInforPanel getRealDataBaseInforPanel() {
		if(this.realDataBaseInforPanel == null) {
			this.realDataBaseInforPanel = new RealDataBaseInforPanel();
		}
		return realDataBaseInforPanel;
	}
	
	public VirtualSchemaPanel getVirtualSchemaPanel() {
		if(this.virtualSchemaPanel == null) {
			this.virtualSchemaPanel = new VirtualSchemaPanel();
		}
		return virtualSchemaPanel;
	}
		
	/**
	 * The schema panels follow the same rule. Each is created independently the first time its own
	 * getter is called.
	 */
	public RealSchemaPanel getRealSchemaPanel() {
		if(this.realSchemaPanel == null) {
			this.realSchemaPanel = new RealSchemaPanel();
		}
		return realSchemaPanel;
	}
	
	public RealSchemaInforPanel getRealSchemaInforPanel() {
		if(this.realSchemaInforPanel == null) {
			this.realSchemaInforPanel = new RealSchemaInforPanel();
		}
		return realSchemaInforPanel;
	}
	
	public VirtualTablePanel getVirtualTablePanel() {
		if(this.virtualTablePanel == null) {
			this.virtualTablePanel = new VirtualTablePanel();
		}
		return virtualTablePanel;
	}
	
	public VirtualViewPanel getVirtualViewPanel() {
		if(this.virtualViewPanel == null) {
			this.virtualViewPanel = new VirtualViewPanel();
		}
		return virtualViewPanel;
	}
	
	public VirtualSequencePanel getVirtualSequencePanel() {
		if(this.virtualSequencePanel == null) {
			this.virtualSequencePanel = new VirtualSequencePanel();
		}
		return virtualSequencePanel;
	}
	
	public VirtualPackagePanel getVirtualPackagePanel() {
		if(this.virtualPackagePanel == null) {
			this.virtualPackagePanel = new VirtualPackagePanel();
		}
		return virtualPackagePanel;
	}
	
	public VirtualPorFPanel getVirtualPorFPanel() {
		if(this.virtualPorFPanel == null) {
			this.virtualPorFPanel = new VirtualPorFPanel();
		}
		return virtualPorFPanel;
	}
	
	public VirtualTriggerPanel getVirtualTriggerPanel() {
		if(this.virtualTriggerPanel == null) {
			this.virtualTriggerPanel = new VirtualTriggerPanel();
		}
		return virtualTriggerPanel;
	}
	
	public VirtualIndexPanel getVirtualIndexPanel() {
		if(this.virtualIndexPanel == null) {
			this.virtualIndexPanel = new VirtualIndexPanel();
		}
		return virtualIndexPanel;
	}
	
	/**
	 * The table panel and its info panel are distinct objects. Filling one does not update the
	 * other.
	 */
	public RealTablePanel getRealTablePanel() {
		if(this.realTablePanel == null) {
			this.realTablePanel = new RealTablePanel();
		}
		return realTablePanel;
	}
	
	public RealTableInforPanel getRealTableInforPanel() {
		if(this.realTableInforPanel == null) {
			this.realTableInforPanel = new RealTableInforPanel();
		}
		return realTableInforPanel;
	}
	
	public VirtualTable_ColumnPanel getVirtualTable_ColumnPanel() {
		if(this.virtualTable_ColumnPanel == null) {
			this.virtualTable_ColumnPanel = new VirtualTable_ColumnPanel();
		}
		return virtualTable_ColumnPanel;
	}
	
	public VirtualTable_KeyPanel getVirtualTable_KeyPanel() {
		if(this.virtualTable_KeyPanel == null) {
			this.virtualTable_KeyPanel = new VirtualTable_KeyPanel();
		}
		return virtualTable_KeyPanel;
	}
	
	public VirtualTable_ConstraintPanel getVirtualTable_ConstraintPanel() {
		if(this.virtualTable_ConstraintPanel == null) {
			this.virtualTable_ConstraintPanel = new VirtualTable_ConstraintPanel();
		}
		return virtualTable_ConstraintPanel;
	}
	
	public VirtualTable_TriggerPanel getVirtualTable_TriggerPanel() {
		if(this.virtualTable_TriggerPanel == null) {
			this.virtualTable_TriggerPanel = new VirtualTable_TriggerPanel();
		}
		return virtualTable_TriggerPanel;
	}
	
	/**
	 * This view trigger panel is a different instance from the table trigger panel above. Table
	 * and view triggers never share a panel or its contents. Its field is declared separately,
	 * near the end of the field list.
	 */
	public VirtualView_TriggerPanel getVirtualView_TriggerPanel() {
		if(this.virtualView_TriggerPanel == null) {
			this.virtualView_TriggerPanel = new VirtualView_TriggerPanel();
		}
		return virtualView_TriggerPanel;
	}
	
	/**
	 * Two index panels are cached in this class. This one comes from getVirtualTable_IndexPanel,
	 * while the other comes from getVirtualIndexPanel, and each is built and cached independently.
	 */
	public VirtualTable_IndexPanel getVirtualTable_IndexPanel() {
		if(this.virtualTable_IndexPanel == null) {
			this.virtualTable_IndexPanel = new VirtualTable_IndexPanel();
		}
		return virtualTable_IndexPanel;
	}
	
	public RealViewPanel getRealViewPanel() {
		if(this.realViewPanel == null) {
			this.realViewPanel = new RealViewPanel();
		}
		return realViewPanel;
	}
	
	public RealViewInforPanel getRealViewInforPanel() {
		if(this.realViewInforPanel == null) {
			this.realViewInforPanel = new RealViewInforPanel();
		}
		return realViewInforPanel;
	}
	
	/**
	 * The virtual and real view column panels are cached separately. Switching between them keeps
	 * each one's last contents, because neither is rebuilt after its first creation.
	 */
	public VirtualView_ColumnPanel getVirtualView_ColumnPanel() {
		if(this.virtualView_ColumnPanel == null) {
			this.virtualView_ColumnPanel = new VirtualView_ColumnPanel();
		}
		return virtualView_ColumnPanel;
	}
	
	public RealView_ColumnPanel getRealView_ColumnPanel() {
		if(this.realView_ColumnPanel == null) {
			this.realView_ColumnPanel = new RealView_ColumnPanel();
		}
		return realView_ColumnPanel;
	}
	
	public RealView_ColumnInforPanel getRealView_ColumnInforPanel() {
		if(this.realView_ColumnInforPanel == null) {
			this.realView_ColumnInforPanel = new RealView_ColumnInforPanel();
		}
		return realView_ColumnInforPanel;
	}
	
	public VirtualProcedurePanel getVirtualProcedurePanel() {
		if(this.virtualProcedurePanel == null) {
			this.virtualProcedurePanel = new VirtualProcedurePanel();
		}
		return virtualProcedurePanel;
	}
	
	public VirtualFunctionPanel getVirtualFunctionPanel() {
		if(this.virtualFunctionPanel == null) {
			this.virtualFunctionPanel = new VirtualFunctionPanel();
		}
		return virtualFunctionPanel;
	}
	
	/**
	 * The getter and field say "Param", but the type is VirtualProcedure_ParameterPanel. A search
	 * for the type name in getter names will not find this method.
	 */
	public VirtualProcedure_ParameterPanel getVirtualProcedure_ParamPanel() {
		if(this.virtualProcedure_ParamPanel == null) {
			this.virtualProcedure_ParamPanel = new VirtualProcedure_ParameterPanel();
		}
		return virtualProcedure_ParamPanel;
	}
	
	/**
	 * This getter follows the same naming as the procedure one: "Param" in the getter and field,
	 * and VirtualFunction_ParameterPanel as the type.
	 */
	public VirtualFunction_ParameterPanel getVirtualFunction_ParamPanel() {
		if(this.virtualFunction_ParamPanel == null) {
			this.virtualFunction_ParamPanel = new VirtualFunction_ParameterPanel();
		}
		return virtualFunction_ParamPanel;
	}
	
	/**
	 * The return panel is separate from the function parameter panel. Each is created only when
	 * its own getter is first called.
	 */
	public VirtualFunction_ReturnPanel getVirtualFunction_ReturnPanel() {
		if(this.virtualFunction_ReturnPanel == null) {
			this.virtualFunction_ReturnPanel = new VirtualFunction_ReturnPanel();
		}
		return virtualFunction_ReturnPanel;
	}
	
	/**
	 * The server-level panels below do not depend on any database, schema or table panel. Each is
	 * cached for the life of this frame once created.
	 */
	public VirtualTableSpacePanel getVirtualTableSpacePanel() {
		if(this.virtualTableSpacePanel == null) {
			this.virtualTableSpacePanel = new VirtualTableSpacePanel();
		}
		return virtualTableSpacePanel;
	}
	
	public VirtualRolePanel getVirtualRolePanel() {
		if(this.virtualRolePanel == null) {
			this.virtualRolePanel = new VirtualRolePanel();
		}
		return virtualRolePanel;
	}
	
	public VirtualUserPanel getVirtualUserPanel() {
		if(this.virtualUserPanel == null) {
			this.virtualUserPanel = new VirtualUserPanel();
		}
		return virtualUserPanel;
	}
	
	public VirtualJobPanel getVirtualJobPanel() {
		if(this.virtualJobPanel == null) {
			this.virtualJobPanel = new VirtualJobPanel();
		}
		return virtualJobPanel;
	}
	
	public VirtualDBLinkPanel getVirtualDBLinkPanel() {
		if(this.virtualDBLinkPanel == null) {
			this.virtualDBLinkPanel = new VirtualDBLinkPanel();
		}
		return virtualDBLinkPanel;
	}
	
	public VirtualSyncPanel getVirtualSyncPanel() {
		if(this.virtualSyncPanel == null) {
			this.virtualSyncPanel = new VirtualSyncPanel();
		}
		return virtualSyncPanel;
	}
	
	public VirtualPathMappingPanel getVirtualPathMappingPanel() {
		if(this.virtualPathMappingPanel == null) {
			this.virtualPathMappingPanel = new VirtualPathMappingPanel();
		}
		return virtualPathMappingPanel;
	}
	
	public VirtualLoginManagePanel getVirtualLoginManagePanel() {
		if(this.virtualLoginManagePanel == null) {
			this.virtualLoginManagePanel = new VirtualLoginManagePanel();
		}
		return virtualLoginManagePanel;
	}
	
	/**
	 * Each table sub-object comes in a pair: a list panel and a matching info panel, for columns,
	 * primary keys, foreign keys and checks. The two halves of a pair are created independently,
	 * so having one does not mean the other exists yet.
	 */
	public RealTable_ColumnPanel getRealTable_ColumnPanel() {
		if(this.realTable_ColumnPanel == null) {
			this.realTable_ColumnPanel = new RealTable_ColumnPanel();
		}
		return realTable_ColumnPanel;
	}
	
	public RealTable_ColumnInforPanel getRealTable_ColumnInforPanel() {
		if(this.realTable_ColumnInforPanel == null) {
			this.realTable_ColumnInforPanel = new RealTable_ColumnInforPanel();
		}
		return realTable_ColumnInforPanel;
	}
	
	public RealTable_PrimaryKeyPanel getRealTable_PrimaryKeyPanel() {
		if(this.realTable_PrimaryKeyPanel == null) {
			this.realTable_PrimaryKeyPanel = new RealTable_PrimaryKeyPanel();
		}
		return realTable_PrimaryKeyPanel;
	}
	
	public RealTable_PrimaryKeyInforPanel getRealTable_PrimaryKeyInforPanel() {
		if(this.realTable_PrimaryKeyInforPanel == null) {
			this.realTable_PrimaryKeyInforPanel = new RealTable_PrimaryKeyInforPanel();
		}
		return realTable_PrimaryKeyInforPanel;
	}
	
	public RealTable_ForeignKeyPanel getRealTable_ForeignKeyPanel() {
		if(this.realTable_ForeignKeyPanel == null) {
			this.realTable_ForeignKeyPanel = new RealTable_ForeignKeyPanel();
		}
		return realTable_ForeignKeyPanel;
	}
	
	public RealTable_ForeignKeyInforPanel getRealTable_ForeignKeyInforPanel() {
		if(this.realTable_ForeignKeyInforPanel == null) {
			this.realTable_ForeignKeyInforPanel = new RealTable_ForeignKeyInforPanel();
		}
		return realTable_ForeignKeyInforPanel;
	}
	
	public RealTable_CheckPanel getRealTable_CheckPanel() {
		if(this.realTable_CheckPanel == null) {
			this.realTable_CheckPanel = new RealTable_CheckPanel();
		}
		return realTable_CheckPanel;
	}
	
	public RealTable_CheckInforPanel getRealTable_CheckInforPanel() {
		if(this.realTable_CheckInforPanel == null) {
			this.realTable_CheckInforPanel = new RealTable_CheckInforPanel();
		}
		return realTable_CheckInforPanel;
	}
	
	/**
	 * Unique constraints have only a list panel here, with no matching info panel cached in this
	 * class.
	 */
	public RealTable_UniquePanel getRealTable_UniquePanel() {
		if(this.realTable_UniquePanel == null) {
			this.realTable_UniquePanel = new RealTable_UniquePanel();
		}
		return realTable_UniquePanel;
	}
}
